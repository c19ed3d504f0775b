/*
 * Exposes an okio Source together with a release method.
 */
package http;

import okio.Source;

public interface SessionHolder {
    Source getSource();

    void release();
}
