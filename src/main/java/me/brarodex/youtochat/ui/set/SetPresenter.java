/*
 * Settings-screen presenter that turns each request from the view into a call on mModel, passing
 * an anonymous observer that reports progress, results and errors back to mView. Most methods use
 * BaseDataObserver, whose hooks onRequestStart, onSuccess, onErrorCode, onRequestEnd and onLogout
 * are filled in per request. downFile and uploadFile instead take a plain RxJava Observer, so they
 * handle subscription, items, errors and completion themselves. Both mModel and mView are
 * inherited from BasePresenter, and every callback dereferences mView directly, so a view must be
 * attached whenever a response arrives.
 */
package me.brarodex.youtochat.ui.set;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.param.FeedbackParam;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
import me.brarodex.youtochat.bean.net.param.UpdatePassParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FeedbackBean;
import me.brarodex.youtochat.bean.net.res.FeedbackListBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;

import okhttp3.MultipartBody;

/**
 * Each public method is a thin pass-through: it builds no request data itself, and the view's
 * method of the same name receives the parsed result bean.
 */
public class SetPresenter extends BasePresenter<ISetContract.View, ISetContract.Model>
        implements ISetContract.Presenter {
    /**
     * Factory for the model; the request methods below reach it through mModel, which has the same
     * ISetContract.Model type returned here.
     */
    @Override
    protected ISetContract.Model createModel() {
        return new SetModel();
    }

    @Override
    public void changePass(UpdatePassParam param) {
        // Wraps the request between showLoading and hideLoading and routes the server's error code
        // to showError.
        mModel.changePass(param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.changePass(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // The int code becomes a string by concatenation, so code 401 reaches the view as
                // "401", next to the server message.
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            // Logout responses are given no handling here, unlike changeProject, which shows them
            // as an error.
            @Override
            public void onLogout(int code, String msg) {

            }
        });
    }

    @Override
    public void sendsms(Map<String, String> map) {
        // Follows the same loading, success and showError pattern as changePass; the map is passed
        // to the model unchanged.
        mModel.sendsms(map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.sendsms(result);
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
    public void getPhrases(String token,Map<String, String> map) {
        // Loads a page of ReplyBean items; the view receives the whole BasePageBean wrapper, not
        // just the item list.
        mModel.getPhrases(token,map, new BaseDataObserver<BasePageBean<ReplyBean>>() {

            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(BasePageBean<ReplyBean> replyBeanBasePageBean, String message) {
                mView.getPhrases(replyBeanBasePageBean);
            }

            // Error codes are not passed to the view for this request, so showError is never
            // called from this observer.
            @Override
            public void onErrorCode(int code, String msg) {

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
    public void updatePhrases(String token,Map<String, String> map) {
        // Same observer shape as getPhrases, but the view is given the empty success bean as a
        // completion signal.
        mModel.updatePhrases(token,map, new BaseDataObserver<EmptyBean>() {

            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean bean, String message) {
                mView.updatePhrases(bean);
            }

            @Override
            public void onErrorCode(int code, String msg) {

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
    public void delPhrases(String token,Map<String, String> params) {
        // On success the view gets an EmptyBean, so it only learns that the delete succeeded and
        // must update its own list.
        mModel.delPhrases(token,params, new BaseDataObserver<EmptyBean>() {

            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean bean, String message) {
                mView.delPhrases(bean);
            }

            @Override
            public void onErrorCode(int code, String msg) {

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
    public void getTranslateLang(String token) {
        // No loading indicator is shown for this request, so it can run alongside another call
        // that owns the spinner.
        mModel.getTranslateLang(token, new BaseDataObserver<TranslateListBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(TranslateListBean bean, String message) {
                mView.getTranslateLang(bean);
            }


            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });
    }

    @Override
    public void getTranslateConfig(String token, Map<String, String> params) {
        // Shows loading while the translate configuration is fetched and hands the
        // TranslateInfoBean to the view.
        mModel.getTranslateConfig(token, params, new BaseDataObserver<TranslateInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(TranslateInfoBean bean, String message) {
                mView.getTranslateConfig(bean);
            }

            @Override
            public void onErrorCode(int code, String msg) {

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
    public void updateTranslateConfig(String token, TranslateParam param) {
        // The TranslateParam body is sent as given; the view receives only an EmptyBean when the
        // update succeeds.
        mModel.updateTranslateConfig(token, param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean bean, String message) {
                mView.updateTranslateConfig(bean);
            }

            @Override
            public void onErrorCode(int code, String msg) {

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
    public void checkVersion(String token, Map<String, String> params) {
        // Unlike the phrase and translate calls, version-check failures are shown through
        // showError.
        mModel.checkVersion(token, params, new BaseDataObserver<VersionBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            // The parameter named emptyBean actually holds the VersionBean returned by the server.
            @Override
            public void onSuccess(VersionBean emptyBean, String message) {
                mView.checkVersion(emptyBean);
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
    public void downFile(String downUrl, String path) {
        // Uses a raw Observer, so loading state is tied to the Rx lifecycle instead of the
        // BaseDataObserver hooks.
        mModel.downFile(downUrl, path, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Loading starts at subscription time, before any bytes are downloaded.
                mView.showLoading();
            }

            @Override
            public void onNext(String s) {
                // Each emitted String goes straight to the view; if the model emits more than
                // once, the view is called once per emission.
                mView.downFile(s);
            }

            // An Rx stream ends with exactly one of onError or onComplete, so both must hide the
            // loading indicator, or a failed download would leave it showing.
            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // Passes an empty code and a fixed Chinese message meaning "download failed",
                // because a Throwable carries no server error code.
                mView.showError("", "下载失败");
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void cancelAccount(String token) {
        // Runs the account-cancel request with the standard loading and error reporting; the view
        // decides what to do after the EmptyBean success.
        mModel.cancelAccount(token, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean emptyBean, String message) {
                mView.cancelAccount(emptyBean);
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
    public void feedback(String token, FeedbackParam param) {
        // Submits the FeedbackParam; server errors reach the view through showError, like the
        // other account actions.
        mModel.feedback(token, param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean emptyBean, String message) {
                mView.feedback(emptyBean);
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
    public void getFeedbacks(String token, Map<String, String> map) {
        // Fetches the feedback list with the map as query data and passes the FeedbackListBean to
        // the view.
        mModel.getFeedbacks(token, map, new BaseDataObserver<FeedbackListBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(FeedbackListBean emptyBean, String message) {
                mView.getFeedbacks(emptyBean);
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
    public void feedbackInfo(String token, Map<String, String> map) {
        // Loads one feedback entry, selected by whatever the map holds, and forwards the
        // FeedbackBean on success.
        mModel.feedbackInfo(token, map, new BaseDataObserver<FeedbackBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(FeedbackBean emptyBean, String message) {
                mView.feedbackInfo(emptyBean);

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
    public void uploadFile(String token,MultipartBody.Part file, String name, String contentType) {
        // Uses a raw Observer over the full BaseResBean, so server status is not checked here and
        // no loading indicator is shown.
        mModel.uploadFile(token,file, name, contentType,new Observer<BaseResBean<FileBean>>(){

            @Override
            public void onSubscribe(Disposable d) {
                Logger.d("upload onSubscribe");
            }

            @Override
            public void onNext(BaseResBean<FileBean> s) {
                // The view receives the wrapper with its code and message intact and must inspect
                // it itself to tell success from a server-side error.
                mView.uploadFile(s);

            }

            @Override
            public void onError(Throwable e) {
                // Network failures during upload are only logged; the view is not told, so it gets
                // no callback for a failed upload.
                Logger.d("upload onError:e=%s",e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
                Logger.d("upload onComplete");
            }
        });
    }

    @Override
    public void changeProject(String token, IDParam param) {
        // Switches project without any loading indicator; only logout responses are surfaced to
        // the user here.
        mModel.changeProject(token, param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.changeProject(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // Ordinary error codes are written to the log and not shown in the view.
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onRequestEnd() {

            }

            @Override
            public void onLogout(int code, String msg) {
                // Here a logout response is converted to showError with the code as a string, e.g.
                // 401 becomes "401".
                mView.showError(code + "", msg);
            }
        });
    }


}
