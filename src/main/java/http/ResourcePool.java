package http;

import java.io.Closeable;

import javax.annotation.Nullable;

import util.CloseUtils;
import io.Resource;

/**
 * close hands every resource to CloseUtils.closeQuietly; a null array throws.
 */
public final class ResourcePool implements Closeable {
public Resource[] resources;

    @Override
    public void close() {
        for (Resource resource : resources) {
            CloseUtils.closeQuietly(resource);
        }
    }

    @Nullable public Entry find() {
        throw null;
    }

    /**
     * index must lie between 0 and resources.length - 1.
     */
    public Resource getResource(int index) {
        return resources[index];
    }
}
