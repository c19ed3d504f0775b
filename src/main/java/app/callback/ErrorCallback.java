/*
 * An error callback that receives the Throwable of a failed call.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface ErrorCallback {
    void onError(@NonNull Throwable throwable);
}
