/*
 * Base class for presenters that keeps only a weak link to its view and builds one model on
 * demand. attachView wraps the view in a dynamic proxy held in mView, so presenter code can call
 * the view without null checks. detachView drops the model and the weak link, and after that every
 * call through mView is skipped and returns null.
 */
package me.brarodex.youtochat.base;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/*
实现 Presenter 的时候，让它继承自BasePresenter，
创建出来的实例只要调用attachView()方法，就能拿到 View 层的实例，
在 onDestroy()的时候调用detachView()释放对象的引用。
*/

public abstract class BasePresenter<V extends IView, M extends IModel> {
    //View接口类型的弱引用
    private WeakReference<V> mWeakReference;
    //View 接口类型对象
    protected V mView;
    //Model 接口类型对象
    protected M mModel;

    /**
     * 绑定 View，mView 为代理对象，View 被回收后调用不再生效
     */
    public void attachView(V view) {
        mWeakReference = new WeakReference<V>(view);
        // The proxy implements only the interfaces that the view's own class lists, so the cast
        // holds when that class declares V directly.
        mView = (V) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (mWeakReference != null && mWeakReference.get() != null) {
                            return method.invoke(mWeakReference.get(), args);
                        }
                        return null;
                    }
                });
        if (mModel == null) {
            mModel = createModel();
        }
    }

    /**
     * 为了避免内存泄露，需要在 Activity 的 onDestroy 中调用 detachView 断开
     */
    public void detachView() {
        mModel = null;
        mWeakReference.clear();
        // detachView must follow attachView, because the reference is cleared here without a null
        // check.
        mWeakReference = null;
    }

    /**
     * 获取 Model 对象
     */
    public M getModel() {
        return mModel;
    }

    /**
     * 抽象方法，创建对应的 Model 层对象
     */
    protected abstract M createModel();
}
