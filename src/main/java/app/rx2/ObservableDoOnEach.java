/*
 * Operator that runs side-effect callbacks on each signal from a source before passing that signal
 * downstream unchanged. Subscribing wraps the downstream observer in DoOnEachObserver, which holds
 * the upstream disposable and a done flag. After a terminal event the done flag makes the observer
 * ignore further items and completions and report any further errors to the global RxJava plugin
 * handler.
 */
package app.rx2;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ObservableDoOnEach<T> extends UpstreamObservable<T, T> {

    public final Consumer<? super T> onNextConsumer;

    public final Consumer<? super Throwable> onErrorConsumer;

    public final Action onCompleteAction;

    public final Action onAfterTerminate;

    public ObservableDoOnEach(
            ObservableSource<T> source, Consumer<? super T> onNextConsumer,
            Consumer<? super Throwable> onErrorConsumer,
            Action onCompleteAction, Action onAfterTerminate
    ) {
        super(source);
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        // A new observer is built per subscription, so the done flag and upstream reference are
        // never shared between subscribers.
        source.subscribe(new DoOnEachObserver<>(t, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminate));
    }

    public static final class DoOnEachObserver<T> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;

        public final Consumer<? super T> onNextConsumer;

        public final Consumer<? super Throwable> onErrorConsumer;

        public final Action onCompleteAction;

        public final Action onAfterTerminate;

        public Disposable upstream;

        public boolean done;

        public DoOnEachObserver(Observer<? super T> actual,
                                Consumer<? super T> onNextConsumer,
                                Consumer<? super Throwable> onErrorConsumer,
                                Action onCompleteAction,
                                Action onAfterTerminate) {
            this.downstream = actual;
            this.onNextConsumer = onNextConsumer;
            this.onErrorConsumer = onErrorConsumer;
            this.onCompleteAction = onCompleteAction;
            this.onAfterTerminate = onAfterTerminate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts the disposable only if none was set yet; on a second onSubscribe it
            // disposes the newcomer and reports a protocol error, so upstream is assigned once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            try {
                // The callback runs before the item goes downstream; if it throws, the item is
                // dropped and not delivered.
                onNextConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Upstream is cancelled first so it stops sending, then the failure travels down
                // as an ordinary onError, which also sets done.
                upstream.dispose();
                onError(ex);
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            // Set before the callback runs, so an error thrown by that callback cannot re-enter
            // this method as a fresh error.
            done = true;
            try {
                onErrorConsumer.accept(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // Both the original error and the callback's failure reach downstream, wrapped
                // together; neither is lost.
                t = new CompositeException(t, ex);
            }

            downstream.onError(t);

            try {
                // Runs only after downstream has been told, and a failure here cannot be sent
                // downstream any more, so it goes to the global handler.
                onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            try {
                // If the completion callback throws, done is still false, so onError accepts the
                // exception and downstream sees an error instead of completion.
                onCompleteAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                onError(ex);
                return;
            }
            done = true;

            downstream.onComplete();

            try {
                onAfterTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void dispose() {
            // Disposal and its status are delegated to the upstream disposable, which is null
            // until onSubscribe has run.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
