/*
 * Connects the work order view to WorkModel. createModel supplies the model, and each request
 * method subscribes an observer that forwards success to the matching view method. The
 * BaseDataObserver requests also turn error codes into showError and a logout answer into logout.
 * Only the detail and create requests show a loading indicator, shown on request start and hidden
 * on request end; priorities, types and belong run without one. The upload uses a plain RxJava
 * Observer, reaches the view with the raw wrapper, and hides loading only on error.
 */
package me.brarodex.youtochat.ui.work;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.param.WorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.TypeBean;
import me.brarodex.youtochat.bean.net.res.WorkInfoBean;
import me.brarodex.youtochat.net.BaseDataObserver;

import okhttp3.MultipartBody;

/**
 * Presenter of the work order screen: hands each request to WorkModel and its answer to the view
 * method of the same name.
 */
public class WorkPresenter extends BasePresenter<IWorkContract.View, IWorkContract.Model>
        implements IWorkContract.Presenter {
    /**
     * Returns the model that this presenter sends requests through, a fresh WorkModel each time it
     * is called.
     */
    @Override
    protected IWorkContract.Model createModel() {
        return new WorkModel();
    }

    @Override
    public void getPrioritys(String token) {
        // No loading indicator: onRequestStart and onRequestEnd are left empty, so the view shows
        // no busy state for this list.
        mModel.getPrioritys(token, new BaseDataObserver<List<PriorityBean>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<PriorityBean> result, String message) {
                // The message text from the server is dropped; only the list reaches the view.
                mView.getPrioritys(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // Concatenation turns the integer code into text, so code 500 reaches showError as
                // "500".
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                // The code and message are ignored; the view decides what logging out means.
                mView.logout();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    @Override
    public void getTypes(String token) {
        mModel.getTypes(token, new BaseDataObserver<BasePageBean<TypeBean>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(BasePageBean<TypeBean> result, String message) {
                mView.getTypes(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.logout();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    @Override
    public void getOrderDetail(String token, Map<String, String> map) {
        // The detail request shows a loading indicator between onRequestStart and onRequestEnd.
        mModel.getOrderDetail(token, map, new BaseDataObserver<WorkInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(WorkInfoBean result, String message) {
                mView.getOrderDetail(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.logout();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getBelong(String token, Map<String, String> map) {
        mModel.getBelong(token, map, new BaseDataObserver<BelongListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(BelongListBean result, String message) {
                mView.getBelong(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.logout();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    @Override
    public void createWorkOrder(String token, WorkParam param) {
        // Creating an order also shows loading. The view's createWorkOrder gets an EmptyBean, so
        // only the fact of success is passed on.
        mModel.createWorkOrder(token, param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.createWorkOrder(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.logout();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void uploadFile(String token, MultipartBody.Part part, String fileName, String upType) {
        // A plain Observer, so the view gets the whole BaseResBean. No loading indicator is shown
        // here; the view shows it for the whole upload chain.
        mModel.uploadFile(token, part, fileName, upType, new Observer<BaseResBean<FileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.d("upload onSubscribe");
            }

            @Override
            public void onNext(BaseResBean<FileBean> s) {
                // The wrapper is passed on without checking its contents, so reading any status
                // inside BaseResBean is left to the view.
                mView.uploadFile(s);
            }

            @Override
            public void onError(Throwable e) {
                Logger.d("upload onError:e=%s", e.getLocalizedMessage());
                // An upload failure ends the chain, so loading is hidden here. On success nothing
                // here hides it, so that is left to the view.
                mView.hideLoading();
                // A transport failure carries no server code, so the code argument is an empty
                // string and the exception's message is shown.
                mView.showError("", e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
                // Completion only logs, because the result has already gone to the view in onNext.
                Logger.d("upload onComplete");
            }
        });
    }
}
