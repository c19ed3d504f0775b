package app.rx2;

import reactive.Completable;
import reactive.ObservableSource;

/**
 * Holds the upstream source this Completable is built from.
 */
public final class CompletableFromSource<T> extends Completable {
    public final ObservableSource<T> source;

    public CompletableFromSource(ObservableSource<T> source) {
        this.source = source;
    }
}
