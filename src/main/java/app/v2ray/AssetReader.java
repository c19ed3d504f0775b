/*
 * Opens the named file from the app's assets and reads it into a byte array sized from the
 * stream's available() count. It returns the bytes as a String in the platform default charset.
 */
package app.v2ray;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    public static String readAssetText(Context context,String assetFileName){
        InputStream is = null;
        try {
            is = context.getAssets().open(assetFileName);
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            return new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException from open or read. The stream has already been closed
        // by the finally block, and the caller gets null.
        return null;
    }
}
