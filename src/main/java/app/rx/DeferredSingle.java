package app.rx;

import g5.f_2;
import g5.j_2;

/**
 * Defers creation to the moment of subscription.
 */
public abstract class DeferredSingle<T> extends f_2<T> {
    @Override
    public final void D(j_2<? super T> observer) {
        // prepareEmit always runs first, before produceValue creates the value.
        prepareEmit(observer);
        T value = produceValue();
        observer.b(value);
    }

    public abstract T produceValue();

    public abstract void prepareEmit(j_2<? super T> observer);
}
