// Stand-in for com.library.base.mvp.FramePresenter of the maker's unpublished base library com.library.base.
package com.library.base.mvp;

/** A presenter reports to its view v while the view is attached; v is null otherwise. */
public abstract class FramePresenter<V> {
    protected V v;

    public void attachView(V view) {
        this.v = view;
    }

    public void detachView() {
        this.v = null;
    }
}
