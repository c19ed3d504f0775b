/*
 * Base for operators that wrap one upstream source and emit a possibly different item type;
 * subclasses subscribe to source in subscribeActual.
 */
package app.rx2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class UpstreamObservable<T, U> extends Observable<U> {

    public final ObservableSource<T> source;

    public UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
