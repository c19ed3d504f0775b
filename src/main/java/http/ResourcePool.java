/*
 * Groups okio Sources in a public array so one close call closes them all. getResource indexes the
 * array directly, so an out-of-range index throws ArrayIndexOutOfBoundsException, and a null array
 * also fails there.
 */
package http;

import java.io.Closeable;

import androidx.annotation.Nullable;

import okhttp3.internal.Util;
import okhttp3.internal.cache.DiskLruCache.Editor;
import okio.Source;

/**
 * close hands every resource to Util.closeQuietly; a null array throws.
 */
public final class ResourcePool implements Closeable {
public Source[] resources;

    @Override
    public void close() {
        for (Source resource : resources) {
            Util.closeQuietly(resource);
        }
    }

    @Nullable public Editor find() {
        throw null;
    }

    public Source getResource(int index) {
        return resources[index];
    }
}
