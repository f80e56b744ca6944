/*
 * Connects the chat screen's view to its model. Each public method passes its arguments unchanged
 * to the same-named model method, together with an anonymous callback, and that callback hands a
 * successful result to the same-named view method. No fields are declared here, so the calls share
 * no state beyond the inherited mView and mModel and can be made in any order. Most requests use
 * BaseDataObserver, and where its onRequestStart and onRequestEnd hooks are filled in they drive
 * showLoading and hideLoading. uploadFile and downFile use a plain RxJava Observer, and getPhrases
 * uses a BlockingBaseObserver; how failures are handled differs from method to method.
 */
package me.brarodex.youtochat.ui.chat;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.param.CustomerParam;
import me.brarodex.youtochat.bean.net.param.TranslateParam;
import me.brarodex.youtochat.bean.net.param.VisitorTransferParam;
import me.brarodex.youtochat.bean.net.param.VisitorUpdateParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.FollowLogBean;
import me.brarodex.youtochat.bean.net.res.FollowStatusBean;
import me.brarodex.youtochat.bean.net.res.MessSettingBean;
import me.brarodex.youtochat.bean.net.res.MessageListBean;
import me.brarodex.youtochat.bean.net.res.ReplyBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.TagListBean;
import me.brarodex.youtochat.bean.net.res.TranslateInfoBean;
import me.brarodex.youtochat.bean.net.res.TranslateListBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorInfoBean;
import me.brarodex.youtochat.bean.net.res.VisitorLoginBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WidgetInfoBean;
import me.brarodex.youtochat.net.BaseDataObserver;

import okhttp3.MultipartBody;

/**
 * Typed against the chat contract, so mView exposes the view callbacks and mModel the request
 * methods used below; neither field is declared in this class, so both are inherited from
 * BasePresenter.
 */
public class ChatPresenter extends BasePresenter<IChatContract.View, IChatContract.Model>
        implements IChatContract.Presenter {


    /**
     * Returns a new ChatModel on every call, the concrete model type matching this presenter's
     * contract.
     */
    @Override
    protected IChatContract.Model createModel() {
        return new ChatModel();
    }

    /**
     * Sends the file part with its media name and type through the model and hands the whole
     * BaseResBean, not just its data, to the view. Loading appears as soon as the subscription
     * starts, before any response, and is hidden on either terminal event; under the RxJava
     * contract at most one of onError and onComplete arrives, so hideLoading runs once per upload.
     */
    @Override
    public void uploadFile(String token, MultipartBody.Part file, String media_name, String type) {
        mModel.uploadFile(token, file, media_name, type, new Observer<BaseResBean<FileBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                Logger.d("upload onSubscribe");
            }

            @Override
            public void onNext(BaseResBean<FileBean> s) {
                mView.uploadFile(s);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view always gets the fixed code "500" and a fixed upload-failure
                // message, whatever the real error was; the actual cause only reaches the log
                // below.
                mView.hideLoading();
                mView.showError("500", "上传失败！");
                Logger.d("upload onError:e=%s", e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
                Logger.d("upload onComplete");

                mView.hideLoading();
            }
        });

    }

    /**
     * A successful send passes the EmptyBean to the view; the start and end hooks are empty, so no
     * loading indicator is shown while a message is being sent.
     */
    @Override
    public void sendMessage(String token, Map<String, String> map) {
        mModel.sendMessage(token, map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onSuccess(EmptyBean emptyBeanBaseResBean, String message) {
                mView.sendMessage(emptyBeanBaseResBean);
            }

            @Override
            public void onRequestEnd() {

            }

            // showError takes its code as text, so the int is turned into a string by
            // concatenation, e.g. 401 becomes "401".
            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            // Unlike an ordinary error code, a logout response gets no handling in this method.
            @Override
            public void onLogout(int code, String msg) {

            }


        });
    }


    /**
     * Fetches the visitor's message list with no loading indicator and passes the MessageListBean
     * to the view; error codes and logout are left empty, so on failure the view receives no call
     * from here.
     */
    @Override
    public void visitorMessages(String token, Map<String, String> map) {
        mModel.visitorMessages(token, map, new BaseDataObserver<MessageListBean>() {

            @Override
            public void onSuccess(MessageListBean emptyBeanBaseResBean, String message) {
                mView.visitorMessages(emptyBeanBaseResBean);
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Same flow as visitorMessages, but it goes through the V2 model call and V2 view callback;
     * both versions deliver a MessageListBean.
     */
    @Override
    public void visitorMessagesV2(String token, Map<String, String> map) {
        mModel.visitorMessagesV2(token, map, new BaseDataObserver<MessageListBean>() {

            @Override
            public void onSuccess(MessageListBean emptyBeanBaseResBean, String message) {
                mView.visitorMessagesV2(emptyBeanBaseResBean);
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }


    /**
     * Shows loading when the request starts and hides it when it ends, with the VisitorInfoBean
     * going to the view in between. Error codes and logout are not reported to the view.
     */
    @Override
    public void visitorInfo(String token, Map<String, String> map) {

        mModel.visitorInfo(token, map, new BaseDataObserver<VisitorInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(VisitorInfoBean result, String message) {
                mView.visitorInfo(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });


    }

    /**
     * Takes a VisitorUpdateParam object instead of a map. Otherwise it follows the loading-wrapped
     * pattern of visitorInfo, with the EmptyBean result passed to the view.
     */
    @Override
    public void visitorUpdate(String token, VisitorUpdateParam map) {
        mModel.visitorUpdate(token, map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.visitorUpdate(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });

    }

    /**
     * Loads the tag list inside the same showLoading and hideLoading pair; failures are not passed
     * on to the view.
     */
    @Override
    public void getLabels(String token, Map<String, String> map) {
        mModel.getLabels(token, map, new BaseDataObserver<TagListBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(TagListBean result, String message) {
                mView.getLabels(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });


    }

    /**
     * Sends the label changes and reports the EmptyBean result to the view, wrapped in loading.
     * Error codes and logout are ignored.
     */
    @Override
    public void updateLabels(String token, Map<String, String> map) {
        mModel.updateLabels(token, map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.updateLabels(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });


    }

    /**
     * Fetches a BelongListBean with loading shown for the length of the request; failures do not
     * reach the view.
     */
    @Override
    public void getBelong(String token, Map<String, String> map) {
        mModel.getBelong(token, map, new BaseDataObserver<BelongListBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(BelongListBean result, String message) {
                mView.getBelong(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });


    }

    /**
     * Asks the model to download downUrl to path. Each string the model emits goes to the view's
     * downFile, and loading is hidden on either completion or error.
     */
    @Override
    public void downFile(String downUrl, String path) {
        mModel.downFile(downUrl, path, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();

            }

            @Override
            public void onNext(String url) {
                mView.downFile(url);
            }

            // An error only clears the loading indicator, so the view gets neither a downFile call
            // nor an error message.
            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Unlike the other requests, this observer receives the raw BaseResBean and unwraps it with
     * getData(), so the view gets only the page of replies. No loading indicator is shown.
     */
    @Override
    public void getPhrases(String token, Map<String, String> map) {
        // BlockingBaseObserver already handles subscription and completion itself and leaves
        // onNext and onError to the subclass, which is why only those two are overridden here.
        mModel.getPhrases(token, map, new BlockingBaseObserver<BaseResBean<BasePageBean<ReplyBean>>>() {
            @Override
            public void onNext(BaseResBean<BasePageBean<ReplyBean>> basePageBeanBaseResBean) {
                mView.getPhrases(basePageBeanBaseResBean.getData());
            }

            // Left empty, so a failed phrase request produces no view call at all.
            @Override
            public void onError(Throwable e) {

            }

        });


    }

    /**
     * Needs only the token; the list of translation languages goes to the view, with no loading
     * indicator and no error reporting.
     */
    @Override
    public void getTranslateLang(String token) {
        mModel.getTranslateLang(token, new BaseDataObserver<TranslateListBean>() {


            @Override
            public void onSuccess(TranslateListBean emptyBeanBaseResBean, String message) {
                mView.getTranslateLang(emptyBeanBaseResBean);
            }


            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });


    }

    /**
     * Loads the current translation settings inside a showLoading and hideLoading pair; error
     * codes and logout are ignored.
     */
    @Override
    public void getTranslateConfig(String token, Map<String, String> map) {


        mModel.getTranslateConfig(token, map, new BaseDataObserver<TranslateInfoBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(TranslateInfoBean result, String message) {
                mView.getTranslateConfig(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });


    }

    /**
     * Sends a TranslateParam object rather than a map and reports the EmptyBean result to the
     * view, wrapped in loading.
     */
    @Override
    public void updateTranslateConfig(String token, TranslateParam param) {
        mModel.updateTranslateConfig(token, param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.updateTranslateConfig(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });

    }

    /**
     * One of the few requests that reports failures to the user: error codes are logged and shown
     * through showError, while logout is only logged. Loading wraps the request as in the other
     * list calls.
     */
    @Override
    public void visitorListV2(String token, Map<String, String> map) {
        mModel.visitorListV2(token, map, new BaseDataObserver<VisitorNewListBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(VisitorNewListBean result, String message) {

                mView.visitorListV2(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode msg=" + msg);
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout msg=" + msg);

            }

        });
    }

    /**
     * Moves a visitor using a VisitorTransferParam, shows loading while the request runs, and both
     * logs and shows error codes.
     */
    @Override
    public void updateVisitorTransfer(String token, VisitorTransferParam param) {

        mModel.updateVisitorTransfer(token, param, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {

                // The view gets the response message string instead of the EmptyBean result.
                mView.updateVisitorTransfer(message);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode msg=" + msg);
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout msg=" + msg);

            }

        });
    }

    /**
     * Sends the evaluation invitation with no loading indicator. Error codes are logged and shown
     * to the user, and logout is only logged.
     */
    @Override
    public void invitEvaluate(String token, Map<String, String> params) {
        mModel.invitEvaluate(token, params, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.invitEvaluate(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode msg=" + msg);
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout msg=" + msg);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Looks up a visitor by the given params; a VisitorIdBean goes to the view, and error codes
     * are only written to the log using Logger's %s formatting.
     */
    @Override
    public void getVisitorInfoById(String token, Map<String, String> params) {
        mModel.getVisitorInfoById(token, params, new BaseDataObserver<VisitorIdBean>() {
            @Override
            public void onSuccess(VisitorIdBean result, String message) {
                mView.getVisitorInfoById(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Passes a VisitorLoginBean to the view on success. Error codes are only logged, and logout
     * gets no handling.
     */
    @Override
    public void visitorLogin(String token, Map<String, String> map) {
        mModel.visitorLogin(token, map, new BaseDataObserver<VisitorLoginBean>() {
            @Override
            public void onSuccess(VisitorLoginBean result, String message) {
                mView.visitorLogin(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {

            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Fetches a WidgetInfoBean for the view; both error codes and logout are logged only, so
     * nothing is shown to the user.
     */
    @Override
    public void widgetInfo(String token, Map<String, String> map) {
        mModel.widgetInfo(token, map, new BaseDataObserver<WidgetInfoBean>() {
            @Override
            public void onSuccess(WidgetInfoBean result, String message) {
                mView.widgetInfo(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout %s", msg);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Takes no token, only the map, and asks the model for message settings; failures are logged
     * but not shown.
     */
    @Override
    public void messSetting(Map<String, String> map) {
        mModel.messSetting(map, new BaseDataObserver<MessSettingBean>() {
            @Override
            public void onSuccess(MessSettingBean result, String message) {
                mView.messSetting(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout %s", msg);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Also sent without a token. The EmptyBean result goes to the view, while error codes and
     * logout only reach the log.
     */
    @Override
    public void addEvaluate(Map<String, String> map) {
        mModel.addEvaluate(map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.addEvaluate(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout %s", msg);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Submits a leave entry with the token and map; failures are logged, and no loading indicator
     * is shown.
     */
    @Override
    public void addLeave(String token, Map<String, String> map) {
        mModel.addLeave(token, map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.addLeave(result);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                Logger.d("onLogout %s", msg);
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * Withdraws a message with loading shown for the length of the request. Error codes and logout
     * are ignored, so the view is told only on success.
     */
    @Override
    public void withdrawMessage(String token, Map<String, String> map) {
        mModel.withdrawMessage(token, map, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean result, String message) {
                mView.withdrawMessage(result);
            }


            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }

            @Override
            public void onErrorCode(int code, String msg) {

            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });


    }

    /**
     * Receives the status entries as a List rather than a wrapped page. Here the handling is the
     * reverse of most methods: error codes are ignored, and only a logout response is shown
     * through showError.
     */
    @Override
    public void getStatus(String token) {
        mModel.getStatus(token, new BaseDataObserver<List<StatusBean>>() {
            @Override
            public void onSuccess(List<StatusBean> statusBeans, String message) {
                mView.getStatus(statusBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Delivers a BasePageBean of FollowStatusBean to the view. As in getStatus, only logout
     * responses are surfaced as errors.
     */
    @Override
    public void getFollowStatus(String token) {
        mModel.getFollowStatus(token, new BaseDataObserver<BasePageBean<FollowStatusBean>>() {
            @Override
            public void onSuccess(BasePageBean<FollowStatusBean> statusBeans, String message) {
                mView.getFollowStatus(statusBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Sends a CustomerParam object and passes the EmptyBean result to the view. Error codes are
     * dropped, and logout goes to showError.
     */
    @Override
    public void customVisitorInfo(String token, CustomerParam params) {
        mModel.customVisitorInfo(token, params, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean statusBeans, String message) {
                mView.customVisitorInfo(statusBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Fetches a page of follow-log entries with no loading indicator. As in the methods just
     * above, only logout reaches showError.
     */
    @Override
    public void getFollowLog(String token, Map<String, String> params) {
        mModel.getFollowLog(token, params, new BaseDataObserver<BasePageBean<FollowLogBean>>() {
            @Override
            public void onSuccess(BasePageBean<FollowLogBean> statusBeans, String message) {
                mView.getFollowLog(statusBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }
}
