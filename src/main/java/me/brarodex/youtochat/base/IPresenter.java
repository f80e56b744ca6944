package me.brarodex.youtochat.base;

/*
Presenter 层是专门负责控制 View 的，
我们可以把它理解为和 View 层的交互接口。
*/

public interface IPresenter<V extends IView> {

    /**
     * Binds a view; detachView must later release it.
     */
    void attachView(V mvpView);

    void detachView();
}
