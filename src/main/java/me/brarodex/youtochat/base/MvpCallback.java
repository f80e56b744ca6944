/*
 * Pairs a view factory with a presenter factory whose presenter is typed to that same view.
 */
package me.brarodex.youtochat.base;

public interface MvpCallback<V extends IView, P extends IPresenter<V>> {
    V createView();
    P createPresenter();
}
