/*
 * Defines the contract for the main screen as three interfaces: a View that receives results, a
 * Model that performs the requests, and a Presenter that the view calls. The interfaces line up by
 * method name. Each Presenter call, such as getOrderList(token, map), has a Model method of the
 * same name that takes the same arguments plus an observer. It also has a View callback of the
 * same name whose parameter type matches that observer's type. Almost every operation takes a
 * token string from the caller; logout and downFile are the exceptions.
 */
package me.brarodex.youtochat.ui.main;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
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

public interface IMainContract {
    /**
     * Result callbacks. Each one except tokenExpired pairs with a Presenter request of the same
     * name and receives the type that the matching Model observer is typed with.
     */
    interface View extends IView {
        /**
         * Has no Presenter or Model counterpart in this contract, so it is the only callback not
         * tied to a specific request.
         */
        void tokenExpired();

        void logout(EmptyBean bean);

        void visitorList(VisitorListBean bean);

        void visitorListV2(VisitorNewListBean bean);

        void getPrioritys(List<PriorityBean> beans);

        void getStatus(List<StatusBean> beans);

        void getOrderList(BasePageBean<WorkBean> work);

        void getBelong(BelongListBean data);

        void updateWork(EmptyBean bean);

        void getVisitorInfoById(VisitorIdBean bean);

        void getStatisticsInfo(StatisticsBean bean);

        void checkVersion(VersionBean bean);

        /**
         * Receives the local file path as a String, matching the Observer<String> that
         * Model.downFile emits to, rather than a response bean.
         */
        void downFile(String path);

        void setPushTokenState(EmptyBean bean);

        void addServiceLog(EmptyBean bean);

        void getWidgets(ChannelPageBean bean);

        void bindLanguage(EmptyBean bean);

        void getProjects(List<UserCompanyBean> projects);

        void changeProject(EmptyBean bean);
    }

    /**
     * The network side. Results reach the caller only through the observer argument, so these
     * methods return nothing and the result arrives after the call returns.
     */
    interface Model extends IModel {
        /**
         * Takes no token, unlike the other requests, so the implementation has to obtain the token
         * itself.
         */
        void logout(BaseDataObserver<EmptyBean> observer);

        void visitorList(String token, Map<String, String> query, BaseDataObserver<VisitorListBean> observer);

        void visitorListV2(String token, Map<String, String> query, BaseDataObserver<VisitorNewListBean> observer);

        void getPrioritys(String token, BaseDataObserver<List<PriorityBean>> observer);

        void getStatus(String token, BaseDataObserver<List<StatusBean>> observer);

        void getOrderList(String token, Map<String, String> map, BaseDataObserver<BasePageBean<WorkBean>> observer);

        void getBelong(String token, Map<String, String> map, BaseDataObserver<BelongListBean> observer);

        void updateWork(String token, UpdateWorkParam updateWorkParam, BaseDataObserver<EmptyBean> observer);

        void getVisitorInfoById(String token, Map<String, String> map, BaseDataObserver<VisitorIdBean> observer);

        void getStatisticsInfo(String token, Map<String, String> map, BaseDataObserver<StatisticsBean> observer);

        void checkVersion(String token, Map<String, String> map, BaseDataObserver<VersionBean> observer);

        /**
         * Uses a plain RxJava Observer instead of BaseDataObserver, because the emitted value is a
         * saved file path rather than a response bean.
         */
        void downFile(String downUrl, String filePath, Observer<String> observer);

        void setPushTokenState(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        void addServiceLog(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        void getWidgets(String token, Map<String, String> map, BaseDataObserver<ChannelPageBean> observer);

        void bindLanguage(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        /**
         * Like getPrioritys and getStatus, this request takes only the token and no query map.
         */
        void getProjects(String token, BaseDataObserver<List<UserCompanyBean>> observer);

        void changeProject(String token, IDParam idParam, BaseDataObserver<EmptyBean> observer);
    }

    /**
     * The calls the View makes. Each one takes the same arguments as its Model counterpart, minus
     * the observer, so the observer has to be built inside the implementation.
     */
    interface Presenter extends IPresenter<View> {
        void logout();

        void visitorList(String token, Map<String, String> query);

        void visitorListV2(String token, Map<String, String> query);

        void getPrioritys(String token);

        void getStatus(String token);

        void getOrderList(String token, Map<String, String> map);

        void getBelong(String token, Map<String, String> map);

        /**
         * updateWork and changeProject take typed parameter objects (UpdateWorkParam, IDParam),
         * where most other calls take a string map.
         */
        void updateWork(String token, UpdateWorkParam updateWorkParam);

        void getVisitorInfoById(String token, Map<String, String> map);

        void getStatisticsInfo(String token, Map<String, String> map);

        void checkVersion(String token, Map<String, String> map);

        void downFile(String downUrl, String filePath);

        void setPushTokenState(String token, Map<String, String> map);

        void addServiceLog(String token, Map<String, String> map);

        void getWidgets(String token, Map<String, String> map);

        void bindLanguage(String token, Map<String, String> map);

        void getProjects(String token);

        void changeProject(String token, IDParam idParam);
    }
}
