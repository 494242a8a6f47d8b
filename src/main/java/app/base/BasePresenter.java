package app.base;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    /**
     * The field is final, so the presenter keeps this same instance after disposal.
     */
    public void clearDisposables() {
        disposables.dispose();
    }
}
