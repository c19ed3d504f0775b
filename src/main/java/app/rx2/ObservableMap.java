/*
 * Operator that transforms each item from a source through a mapper function and passes the result
 * on. Items arrive either by onNext, where the mapper runs at once, or by poll when a queue-fused
 * downstream pulls them, where the mapper runs on the pulling thread. A null result from the
 * mapper is turned into an error in both paths.
 */
package app.rx2;

import io.reactivex.functions.Function;

import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.annotations.Nullable;

import io.reactivex.internal.observers.BasicFuseableObserver;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ObservableMap<T, U> extends UpstreamObservable<T, U> {

    public final Function<? super T, ? extends U> mapper;

    public ObservableMap(ObservableSource<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer<? super U> t) {
        source.subscribe(new MapObserver<>(t, mapper));
    }

    public static final class MapObserver<T, U> extends BasicFuseableObserver<T, U> {

        public final Function<? super T, ? extends U> mapper;

        public MapObserver(Observer<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // in a fused mode the values are pulled through poll()
            if (sourceMode != 0) {
                // In fused mode this null carries no item; it only tells downstream to call poll,
                // which applies the mapper.
                downstream.onNext(null);
                return;
            }

            U v;

            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // fail disposes upstream and signals the exception downstream, so one bad item
                // ends the stream.
                fail(ex);
                return;
            }
            downstream.onNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            // Passes the fusion request upstream only when it lacks the boundary flag, so fusion
            // never moves the mapper onto the consumer's thread across an async boundary.
            return transitiveBoundaryFusion(mode);
        }

        @Override
        @Nullable
        public U poll() throws Exception {
            T t = qd.poll();
            // A null from the queue means it is empty for now and is returned as is, without
            // calling the mapper.
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
