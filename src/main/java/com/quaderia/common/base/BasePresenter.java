package com.quaderia.common.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the view it is attached to and the subscriptions of its requests. unSubscribe, called
 * when the screen is destroyed, cancels them all and detaches the view.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V mView;

    /**
     * Every subscription of this presenter. Kotlin presenters add to it with addTo(disposables).
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public void attach(V view) {
        mView = view;
    }

    /**
     * Cancels every subscription and detaches the view. The presenter can be attached again
     * afterwards.
     */
    public void unSubscribe() {
        disposables.clear();
        mView = null;
    }

    /**
     * The process-wide instance of the model class, from DataManager. Uses no state of this
     * presenter, so field initialisers may call it.
     */
    protected <M extends IBaseData> M getModel(Class<M> clazz) {
        return DataManager.getInstance().create(clazz);
    }

    /**
     * Registers a subscription so unSubscribe cancels it. A null is ignored.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Cancels one subscription and forgets it. A null or already disposed one is left as it is.
     */
    protected void dispose(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.delete(disposable);
    }

    /**
     * True when no request of this subscription is running: never started or finished.
     */
    protected boolean isNullOrDisposed(Disposable disposable) {
        return disposable == null || disposable.isDisposed();
    }

    /**
     * True while the subscription is still running: not null and not disposed.
     */
    protected boolean isNotNullOrDisposed(Disposable disposable) {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * The same test as isNotNullOrDisposed: not null and not disposed, i.e. still running.
     */
    protected boolean isNotNullAndDisposed(Disposable disposable) {
        return isNotNullOrDisposed(disposable);
    }
}
