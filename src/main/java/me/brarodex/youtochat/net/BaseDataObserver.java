/*
 * Turns a stream of BaseResBean responses into callbacks. Subscribing calls onRequestStart, and
 * every response or error calls onRequestEnd before anything else.
 */
package me.brarodex.youtochat.net;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.brarodex.youtochat.bean.net.res.BaseResBean;

/**
 * ClassName:BaseDataObserver
 * Description: Base DataObserver
 */
public abstract class BaseDataObserver<T> implements Observer<BaseResBean<T>> {
    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(BaseResBean<T> result) {
        onRequestEnd();
        Logger.d("result=" + result);
        // Dispatches on the response code: 200 passes the data and message to onSuccess, 11008
        // goes to onLogout, and any other code goes to onErrorCode.
        if (result.getCode() == 200) {
            onSuccess(result.getData(), result.getMsg());
        } else if (result.getCode() == 11008) {
            // 登录失效
            onLogout(result.getCode(), result.getMsg());

        } else {
            onErrorCode(result.getCode(), result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A transport error is only logged and ends the request; no result callback runs, so
        // subclasses learn of it only through onRequestEnd.
        Logger.d("onError - " + e.getMessage());
        onRequestEnd();
    }

    @Override
    public void onComplete() {
    }


    public abstract void onRequestStart();
    public abstract void onRequestEnd();

    public abstract void onSuccess(T bean, String msg);
    public abstract void onErrorCode(int code, String msg);
    public abstract void onLogout(int code, String msg);
}
