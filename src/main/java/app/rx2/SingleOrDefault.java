package app.rx2;

import reactive.ObservableSource;
import reactive.Single;

/**
 * Keeps the source together with the default value given at construction.
 */
public final class SingleOrDefault<T> extends Single<T> {
    public final ObservableSource<? extends T> source;
    public final T defaultValue;

    public SingleOrDefault(ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }
}
