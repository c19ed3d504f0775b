/*
 * Observable that emits one fixed value and then completes for each subscriber, and exposes that
 * value directly through call.
 */
package app.rx2;

import io.reactivex.internal.operators.observable.ObservableScalarXMap;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class ScalarObservable<T> extends Observable<T> implements Callable<T> {
    public final T value;

    public ScalarObservable(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        ObservableScalarXMap.ScalarDisposable<T> sd = new ObservableScalarXMap.ScalarDisposable<>(observer, value);
        // onSubscribe comes first so the observer can dispose before anything is emitted; run then
        // emits the value and completes only if it was not disposed.
        observer.onSubscribe(sd);
        sd.run();
    }

    @Override
    public T call() {
        return value;
    }
}
