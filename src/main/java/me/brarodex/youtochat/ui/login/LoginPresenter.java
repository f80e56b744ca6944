/*
 * Connects the login view to LoginModel: each public method starts a model request with an
 * observer that toggles the view's loading state and forwards the outcome to the view. createModel
 * supplies the model instance, while mModel and mView are inherited from BasePresenter. Results
 * for login, sendsms and checkVersion arrive through BaseDataObserver hooks, whereas the download
 * uses a plain RxJava Observer.
 */
package me.brarodex.youtochat.ui.login;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;

public class LoginPresenter extends BasePresenter<ILoginContract.View, ILoginContract.Model> implements ILoginContract.Presenter {

    @Override
    protected ILoginContract.Model createModel() {
        return new LoginModel();
    }

    @Override
    public void login(Map<String, String> map) {
        // onRequestStart shows the loading indicator and onRequestEnd hides it; on success the
        // UserBean is passed straight to the view.
        mModel.login(map, new BaseDataObserver<UserBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(UserBean data, String message) {
                mView.login(data);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // The numeric code becomes text for showError by string concatenation, so 401
                // becomes "401".
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });
    }

    @Override
    public void sendsms(Map<String, String> map) {
        mModel.sendsms(map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean data, String message) {
                mView.sendsms(data);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });
    }

    @Override
    public void checkVersion(String token, Map<String, String> map) {
        mModel.checkVersion(token, map, new BaseDataObserver<VersionBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(VersionBean data, String message) {
                mView.checkVersion(data);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });
    }

    @Override
    public void downFile(String url, String path) {
        // Loading starts at subscription; RxJava ends a stream with either onError or onComplete,
        // so both of them hide the loading indicator.
        mModel.downFile(url, path, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(String s) {
                // Receives the saved file's path from LoginModel, already on the main thread.
                mView.downFile(s);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // The error code is left empty and the message is a fixed Chinese text meaning
                // "download failed", the same whatever the exception.
                mView.showError("", "下载失败");
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
