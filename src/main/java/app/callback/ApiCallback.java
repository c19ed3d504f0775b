/*
 * A success callback that receives one typed result value.
 */
package app.callback;

public interface ApiCallback<T> {
    void onResult(T result);
}
