/*
 * Connects the main screen's view to its model by forwarding each request to the same-named model
 * method. A callback turns the result into a call on the same-named view method. The shared state
 * is the inherited mModel, filled by createModel, and mView; every request reads both when it
 * runs. Every BaseDataObserver callback handles onLogout the same way: it shows the code and
 * message, then calls tokenExpired. Requests differ on error codes, which are shown, only logged,
 * or dropped. They also differ on whether a loading indicator is shown between onRequestStart and
 * onRequestEnd.
 */
package me.brarodex.youtochat.ui.main;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.param.IDParam;
import me.brarodex.youtochat.bean.net.param.UpdateWorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.ChannelPageBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.StatisticsBean;
import me.brarodex.youtochat.bean.net.res.StatusBean;
import me.brarodex.youtochat.bean.net.res.UserCompanyBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.bean.net.res.VisitorIdBean;
import me.brarodex.youtochat.bean.net.res.VisitorListBean;
import me.brarodex.youtochat.bean.net.res.VisitorNewListBean;
import me.brarodex.youtochat.bean.net.res.WorkBean;
import me.brarodex.youtochat.net.BaseDataObserver;

/**
 * Binds the presenter to the IMainContract View and Model types, so mView and mModel expose
 * exactly the methods this class calls.
 */
public class MainPresenter extends BasePresenter<IMainContract.View, IMainContract.Model>
        implements IMainContract.Presenter {

    /**
     * Supplies a MainModel as the model, and every method below sends its request through it.
     */
    @Override
    protected IMainContract.Model createModel() {

        return new MainModel();
    }

    /**
     * Both onSuccess and onErrorCode end in mView.logout(), so the view signs out even when the
     * server rejects the request. Only the onLogout path calls tokenExpired instead.
     */
    @Override
    public void logout() {
        mModel.logout(new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean s, String message) {
                mView.logout();
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // The int code is turned into a String by concatenation, so code 500 with message
                // "x" becomes showError("500", "x"), followed by logout.
                mView.showError(code + "", msg);
                mView.logout();
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Wraps the request in showLoading/hideLoading. Error codes are written to the debug log and
     * also shown to the user.
     */
    @Override
    public void visitorList(String param, Map<String, String> request) {
        mModel.visitorList(param, request, new BaseDataObserver<VisitorListBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(VisitorListBean entityBeans, String message) {
                mView.visitorList(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode msg=" + msg);
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Handles errors the same way as visitorList but leaves both request hooks empty, so no
     * loading indicator appears while this request runs.
     */
    @Override
    public void visitorListV2(String param, Map<String, String> request) {
        mModel.visitorListV2(param, request, new BaseDataObserver<VisitorNewListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(VisitorNewListBean entityBeans, String message) {
                mView.visitorListV2(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode msg=" + msg);
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }


    /**
     * Passes the paged WorkBean result to the view unchanged, and shows no loading indicator.
     * Error codes are logged and shown.
     */
    @Override
    public void getOrderList(String param, Map<String, String> request) {
        mModel.getOrderList(param, request, new BaseDataObserver<BasePageBean<WorkBean>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(BasePageBean<WorkBean> entityBeans, String message) {
                mView.getOrderList(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode msg=" + msg);
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Error codes are ignored entirely: nothing is shown or logged, so on failure the view
     * receives no call unless onLogout fires.
     */
    @Override
    public void getPrioritys(String param) {
        mModel.getPrioritys(param, new BaseDataObserver<List<PriorityBean>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<PriorityBean> entityBeans, String message) {
                mView.getPrioritys(entityBeans);
            }

            // The empty body means a failed request leaves whatever priority list the view already
            // holds.
            @Override
            public void onErrorCode(int code, String msg) {
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Same pattern as getPrioritys: a success passes the StatusBean list on, and error codes are
     * dropped without a message or a log line.
     */
    @Override
    public void getStatus(String param) {
        mModel.getStatus(param, new BaseDataObserver<List<StatusBean>>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(List<StatusBean> entityBeans, String message) {
                mView.getStatus(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Sends an UpdateWorkParam object rather than a query map, with a loading indicator for the
     * whole request. Error codes are shown but not logged.
     */
    @Override
    public void updateWork(String param, UpdateWorkParam request) {
        mModel.updateWork(param, request, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(EmptyBean entityBeans, String message) {
                // The EmptyBean carries no data, so calling the view here mainly signals that the
                // update succeeded.
                mView.updateWork(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Runs with no loading indicator. An error code only reaches the debug log, so the user sees
     * nothing when the request fails.
     */
    @Override
    public void getBelong(String param, Map<String, String> request) {
        mModel.getBelong(param, request, new BaseDataObserver<BelongListBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(BelongListBean entityBeans, String message) {
                mView.getBelong(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                // "%s" is Logger's format placeholder, so msg is substituted into the logged text.
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Same quiet pattern as getBelong: the VisitorIdBean goes to the view on success, and error
     * codes are only logged.
     */
    @Override
    public void getVisitorInfoById(String param, Map<String, String> request) {
        mModel.getVisitorInfoById(param, request, new BaseDataObserver<VisitorIdBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(VisitorIdBean entityBeans, String message) {
                mView.getVisitorInfoById(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }
        });
    }

    /**
     * Shows loading for the duration of the request and surfaces error codes to the user without
     * logging them.
     */
    @Override
    public void getStatisticsInfo(String param, Map<String, String> request) {
        mModel.getStatisticsInfo(param, request, new BaseDataObserver<StatisticsBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(StatisticsBean entityBeans, String message) {
                mView.getStatisticsInfo(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Handled like getStatisticsInfo: loading is shown while the request runs, the VersionBean
     * goes to the view, and error codes are shown.
     */
    @Override
    public void checkVersion(String param, Map<String, String> request) {
        mModel.checkVersion(param, request, new BaseDataObserver<VersionBean>() {
            @Override
            public void onRequestStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(VersionBean entityBeans, String message) {
                mView.checkVersion(entityBeans);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                mView.showError(code + "", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Uses a plain RxJava Observer instead of BaseDataObserver, so there is no onErrorCode or
     * onLogout path. Any Throwable goes to onError instead.
     */
    @Override
    public void downFile(String downUrl, String path) {
        mModel.downFile(downUrl, path, new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is shown on subscribe and hidden in onComplete or onError.
                mView.showLoading();
            }

            // The view is called once for each String the model emits, so it receives every value
            // if the stream emits more than one.
            @Override
            public void onNext(String s) {
                mView.downFile(s);
            }

            // RxJava ends a stream with either onError or onComplete, never both. Hiding the
            // indicator in each of them therefore pairs one hide with the show in onSubscribe.
            @Override
            public void onError(Throwable e) {
                Logger.d("onError %s", e.getMessage());
                mView.hideLoading();
                // A Throwable has no numeric code, so an empty string is passed as the code with a
                // fixed message.
                mView.showError("", "下载失败");
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Runs silently: there is no loading indicator and error codes only reach the log. The request
     * hooks are declared last here, which has no effect on when they run.
     */
    @Override
    public void setPushTokenState(String param, Map<String, String> request) {
        mModel.setPushTokenState(param, request, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean s, String message) {
                mView.setPushTokenState(s);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Follows the same silent pattern as setPushTokenState, apart from the model check below.
     */
    @Override
    public void addServiceLog(String param, Map<String, String> request) {
        // When mModel is null the method returns before any request is made, so the view gets no
        // callback at all.
        if (mModel==null)return;
        mModel.addServiceLog(param, request, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean s, String message) {
                mView.addServiceLog(s);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Passes the ChannelPageBean to the view on success. It shows no loading indicator and only
     * logs error codes.
     */
    @Override
    public void getWidgets(String param, Map<String, String> request) {
        mModel.getWidgets(param, request, new BaseDataObserver<ChannelPageBean>() {
            @Override
            public void onSuccess(ChannelPageBean s, String message) {
                mView.getWidgets(s);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Reports success to the view with an EmptyBean. Errors other than logout are only logged.
     */
    @Override
    public void bindLanguage(String param, Map<String, String> request) {
        mModel.bindLanguage(param, request, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean s, String message) {
                mView.bindLanguage(s);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Sends no query map, only param, and passes the UserCompanyBean list to the view. It is
     * silent on error codes apart from the log.
     */
    @Override
    public void getProjects(String param) {
        mModel.getProjects(param, new BaseDataObserver<List<UserCompanyBean>>() {
            @Override
            public void onSuccess(List<UserCompanyBean> s, String message) {
                mView.getProjects(s);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }

    /**
     * Sends its body as an IDParam and signals success to the view with an EmptyBean. Error codes
     * are only logged, so a failed change reaches the view only through onLogout.
     */
    @Override
    public void changeProject(String param, IDParam request) {
        mModel.changeProject(param, request, new BaseDataObserver<EmptyBean>() {
            @Override
            public void onSuccess(EmptyBean s, String message) {
                mView.changeProject(s);
            }

            @Override
            public void onErrorCode(int code, String msg) {
                Logger.d("onErrorCode %s", msg);
            }

            @Override
            public void onLogout(int code, String msg) {
                mView.showError(code + "", msg);
                mView.tokenExpired();
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onRequestStart() {
            }
        });
    }
}
