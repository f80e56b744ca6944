/*
 * Turns RxJava stream events for a NetworkInfoBean into simpler callbacks: subscription calls
 * onRequestStart, each item calls onRequestEnd then onSuccess, and an error calls onRequestEnd
 * only.
 */
package me.brarodex.youtochat.net;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.brarodex.youtochat.bean.net.res.NetworkInfoBean;

public abstract class ThirdDataObserver implements Observer<NetworkInfoBean> {

    @Override
    public void onSubscribe(Disposable d) {
        onRequestStart();
    }

    @Override
    public void onNext(NetworkInfoBean result) {
        // onRequestEnd fires before onSuccess, so end-of-request handling always precedes use of
        // the result.
        onRequestEnd();
        Logger.d("result=" + result);
        onSuccess(result);
    }

    @Override
    public void onError(Throwable e) {
        onRequestEnd();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onRequestStart();

    public abstract void onSuccess(NetworkInfoBean result);

    public abstract void onRequestEnd();
}
