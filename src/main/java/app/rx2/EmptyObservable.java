/*
 * Observable that emits nothing and completes at once for every subscriber, shared through one
 * static instance since it holds no state.
 */
package app.rx2;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class EmptyObservable extends Observable<Object> implements Callable<Object> {

    /**
     * A single instance of this Observable.
     */
    public static final Observable<Object> EMPTY = new EmptyObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // Hands the observer an already-disposed disposable through onSubscribe, then calls
        // onComplete, with no onNext.
        EmptyDisposable.complete(observer);
    }

    @Override
    public Object call() {
        // Returns null because there is no item to give.
        return null;
    }
}
