package app.base;

import e.a.x.a_2;

public class BasePresenter {
    public final a_2 disposables = new a_2();

    public final a_2 getDisposables() {
        return disposables;
    }

    public a_2 bindLifecycle() {
        return disposables;
    }

    public void detach() {
        clearDisposables();
    }

    public void detachView() {
        clearDisposables();
    }

    /**
     * The field is final, so the presenter keeps this same instance after disposal.
     */
    public void clearDisposables() {
        disposables.dispose();
    }
}
