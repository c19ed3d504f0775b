/*
 * An Observable whose subscription calls prepareEmit with the observer, then produceValue, and
 * then delivers that single value through onNext.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Defers creation to the moment of subscription.
 */
public abstract class DeferredSingle<T> extends Observable<T> {
    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        prepareEmit(observer);
        T value = produceValue();
        observer.onNext(value);
    }

    public abstract T produceValue();

    public abstract void prepareEmit(Observer<? super T> observer);
}
