/*
 * Holds one CompositeDisposable for a presenter's subscriptions; detach and detachView both
 * dispose it, after which RxJava disposes any newly added subscription at once.
 */
package app.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public CompositeDisposable bindLifecycle() {
        return disposables;
    }

    public void detach() {
        clearDisposables();
    }

    public void detachView() {
        clearDisposables();
    }

    public void clearDisposables() {
        disposables.dispose();
    }
}
