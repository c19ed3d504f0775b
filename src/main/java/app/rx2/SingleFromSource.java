package app.rx2;

import reactive.Maybe;
import reactive.ObservableSource;

/**
 * Holds the upstream source this Maybe is built from.
 */
public final class SingleFromSource<T> extends Maybe<T> {
    public final ObservableSource<T> source;

    public SingleFromSource(ObservableSource<T> source) {
        this.source = source;
    }
}
