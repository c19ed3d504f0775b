package http;

import io.Source;

/**
 * Holds a Source; release is called once it is no longer used.
 */
public interface SessionHolder {
    Source getSource();

    void release();
}
