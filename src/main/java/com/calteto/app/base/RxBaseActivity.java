/*
 * Collects the screen's Rx subscriptions in one CompositeDisposable and disposes them in
 * onDestroy, before BaseActivity releases its views.
 */
package com.calteto.app.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the screen's running calls and drops them when it is destroyed, so no answer lands on a
 * dead screen.
 */
public abstract class RxBaseActivity extends BaseActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // clear() disposes every held subscription and leaves the container usable, which
        // dispose() would not.
        disposables.clear();
        super.onDestroy();
    }
}
