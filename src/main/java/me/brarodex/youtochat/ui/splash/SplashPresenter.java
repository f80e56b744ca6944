/*
 * Presenter for the splash screen: creates a SplashModel and turns the model's observer callbacks
 * into view calls. Loading is shown when a subscription starts and hidden when it ends or fails.
 * Errors are sent to the view's showError, which on the splash continues routing.
 */
package me.brarodex.youtochat.ui.splash;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;

/**
 * 作用：实现Presenter逻辑
 */
public class SplashPresenter extends BasePresenter<ISplashContract.View, ISplashContract.Model> implements ISplashContract.Presenter {

    @Override
    protected ISplashContract.Model createModel() {
        return new SplashModel();
    }


    /**
     * Loading shows on subscribe. The saved path goes to the view in onNext, which may launch the
     * installer before onComplete hides loading. On error, loading is hidden and a fixed failure
     * message is passed with an empty code.
     */
    @Override
    public void downFile(String downUrl, String  path) {
        mModel.downFile(downUrl, path, new Observer<String >() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(String  s) {
                mView.downFile(s);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.showError("", "下载失败");
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * BaseDataObserver splits the response into start, success, error-code and end callbacks.
     * Success passes the bean on unchanged, which may be null, since the view handles that case.
     * Error codes are turned into strings for showError. Loading is hidden in onRequestEnd.
     */
    @Override
    public void checkVersion(String token,Map<String, String> map) {
        mModel.checkVersion(token,map, new BaseDataObserver<VersionBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(VersionBean emptyBean, String msg) {
                mView.checkVersion(emptyBean);
            }


            @Override
            public void onErrorCode(int errorCode, String errorMsg) {
                mView.showError(errorCode + "", errorMsg);

            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();

            }

            // Left empty, so a logout response causes no view call from this presenter.
            @Override
            public void onLogout(int responseCode, String msg) {
            }

        });
    }
}
