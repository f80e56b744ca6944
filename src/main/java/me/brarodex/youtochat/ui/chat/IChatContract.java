/*
 * Declares the MVP contract for the chat screens. It pairs each View callback with a Presenter
 * request and a Model call that share the same name. A screen calls a Presenter method with a
 * token and request data. The Model method with that name takes the same arguments plus an RxJava
 * observer that receives the server reply. The View method with that name takes the decoded
 * result, as FollowHistoryActivity does with getFollowLog and BasePageBean<FollowLogBean>.
 * VideoView and VideoPresenter add no methods of their own.
 */
package me.brarodex.youtochat.ui.chat;

import io.reactivex.Observer;
import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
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

public interface IChatContract {


    /**
     * Result callbacks, one per request. A screen may implement all of them and leave the ones it
     * does not use empty.
     */
    interface View extends IView{

        void visitorLogin(VisitorLoginBean result);

        void visitorInfo(VisitorInfoBean result);

        void visitorUpdate(EmptyBean result);

        /**
         * visitorMessages and visitorMessagesV2 deliver the same MessageListBean type, so a screen
         * must tell them apart by which callback fires.
         */
        void visitorMessages(MessageListBean result);

        void visitorMessagesV2(MessageListBean result);

        void visitorListV2(VisitorNewListBean result);

        void invitEvaluate(EmptyBean result);

        void addEvaluate(EmptyBean result);

        /**
         * Receives the page of quick replies without a BaseResBean wrapper, while the Model side
         * observes the full BaseResBean response.
         */
        void getPhrases(BasePageBean<ReplyBean> result);

        void getLabels(TagListBean result);

        void updateLabels(EmptyBean result);

        void getFollowStatus(BasePageBean<FollowStatusBean> result);

        void getBelong(BelongListBean result);

        void getFollowLog(BasePageBean<FollowLogBean> result);

        void getStatus(List<StatusBean> result);

        void sendMessage(EmptyBean result);

        void messSetting(MessSettingBean result);

        void updateVisitorTransfer(String result);

        void getTranslateConfig(TranslateInfoBean result);

        void getTranslateLang(TranslateListBean result);

        void getVisitorInfoById(VisitorIdBean result);

        void customVisitorInfo(EmptyBean result);

        void withdrawMessage(EmptyBean result);

        /**
         * Receives the whole BaseResBean wrapper, the same type the Model's uploadFile observer
         * delivers, unlike most callbacks, which get the unwrapped data.
         */
        void uploadFile(BaseResBean<FileBean> result);

        /**
         * Receives a plain string, named path here, which matches the Observer<String> that the
         * Model's downFile uses.
         */
        void downFile(String path);

        void addLeave(EmptyBean result);

        void updateTranslateConfig(EmptyBean result);

        void widgetInfo(WidgetInfoBean result);

    }

    /**
     * Data access layer. Each method starts a request and reports its outcome only through the
     * observer passed as the last argument, so callers get no return value.
     */
    interface Model extends IModel{

        void visitorLogin(String token, Map<String, String> params, BaseDataObserver<VisitorLoginBean> dataObserver);

        void visitorInfo(String token, Map<String, String> params, BaseDataObserver<VisitorInfoBean> dataObserver);

        void visitorUpdate(String token, VisitorUpdateParam param, BaseDataObserver<EmptyBean> dataObserver);

        void visitorMessages(String token, Map<String, String> params, BaseDataObserver<MessageListBean> dataObserver);

        void visitorMessagesV2(String token, Map<String, String> params, BaseDataObserver<MessageListBean> dataObserver);

        void visitorListV2(String token, Map<String, String> params, BaseDataObserver<VisitorNewListBean> dataObserver);

        void invitEvaluate(String token, Map<String, String> params, BaseDataObserver<EmptyBean> dataObserver);

        /**
         * addEvaluate and messSetting are the only Model methods that take no token, only the
         * parameter map.
         */
        void addEvaluate(Map<String, String> params, BaseDataObserver<EmptyBean> dataObserver);

        /**
         * This call uses RxJava's BlockingBaseObserver over the whole BaseResBean response instead
         * of a BaseDataObserver, so the caller receives the wrapper as well as the page.
         */
        void getPhrases(String token, Map<String, String> params, BlockingBaseObserver<BaseResBean<BasePageBean<ReplyBean>>> dataObserver);

        void getLabels(String token, Map<String, String> params, BaseDataObserver<TagListBean> dataObserver);

        void updateLabels(String token, Map<String, String> params, BaseDataObserver<EmptyBean> dataObserver);

        /**
         * getFollowStatus, getStatus and getTranslateLang take a token but no parameter map.
         */
        void getFollowStatus(String token, BaseDataObserver<BasePageBean<FollowStatusBean>> dataObserver);

        void getBelong(String token, Map<String, String> params, BaseDataObserver<BelongListBean> dataObserver);

        void getFollowLog(String token, Map<String, String> params, BaseDataObserver<BasePageBean<FollowLogBean>> dataObserver);

        void getStatus(String token, BaseDataObserver<List<StatusBean>> dataObserver);

        void sendMessage(String token, Map<String, String> params, BaseDataObserver<EmptyBean> dataObserver);

        void messSetting(Map<String, String> params, BaseDataObserver<MessSettingBean> dataObserver);

        void updateVisitorTransfer(String token, VisitorTransferParam param, BaseDataObserver<EmptyBean> dataObserver);

        void getTranslateConfig(String token, Map<String, String> params, BaseDataObserver<TranslateInfoBean> dataObserver);

        void getTranslateLang(String token, BaseDataObserver<TranslateListBean> dataObserver);

        void getVisitorInfoById(String token, Map<String, String> params, BaseDataObserver<VisitorIdBean> dataObserver);

        void customVisitorInfo(String token, CustomerParam param, BaseDataObserver<EmptyBean> dataObserver);

        void withdrawMessage(String token, Map<String, String> params, BaseDataObserver<EmptyBean> dataObserver);

        /**
         * The file goes in as one multipart part, next to the opt and visitor_id strings, and the
         * result arrives through a plain RxJava Observer instead of a BaseDataObserver.
         */
        void uploadFile(String token, MultipartBody.Part format, String opt, String visitor_id,  Observer<BaseResBean<FileBean>> dataObserver);

        /**
         * Takes a file name and reports a String through a plain RxJava Observer.
         */
        void downFile(String token, String name, Observer<String> dataObserver);

        void addLeave(String token, Map<String, String> params, BaseDataObserver<EmptyBean> dataObserver);

        void updateTranslateConfig(String token, TranslateParam param, BaseDataObserver<EmptyBean> dataObserver);

        void widgetInfo(String token, Map<String, String> params, BaseDataObserver<WidgetInfoBean> dataObserver);

    }

    /**
     * Requests a screen can make. Their arguments mirror the Model method with the same name minus
     * the observer, so a screen passes only the token and the request data.
     */
    interface Presenter extends IPresenter<View> {

        void visitorLogin(String token, Map<String, String> params);

        void visitorInfo(String token, Map<String, String> params);

        void visitorUpdate(String token, VisitorUpdateParam param);

        void visitorMessages(String token, Map<String, String> params);

        void visitorMessagesV2(String token, Map<String, String> params);

        void visitorListV2(String token, Map<String, String> params);

        void invitEvaluate(String token, Map<String, String> params);

        void addEvaluate(Map<String, String> params);

        void getPhrases(String token, Map<String, String> params);

        void getLabels(String token, Map<String, String> params);

        void updateLabels(String token, Map<String, String> params);

        void getFollowStatus(String token);

        void getBelong(String token, Map<String, String> params);

        /**
         * FollowHistoryActivity calls this with a map that holds only visitor_id, and then reads
         * the answer in View.getFollowLog.
         */
        void getFollowLog(String token, Map<String, String> params);

        void getStatus(String token);

        void sendMessage(String token, Map<String, String> params);

        void messSetting(Map<String, String> params);

        void updateVisitorTransfer(String token, VisitorTransferParam param);

        void getTranslateConfig(String token, Map<String, String> params);

        void getTranslateLang(String token);

        void getVisitorInfoById(String token, Map<String, String> params);

        void customVisitorInfo(String token, CustomerParam param);

        void withdrawMessage(String token, Map<String, String> params);

        void uploadFile(String token, MultipartBody.Part format, String opt, String visitor_id);

        void downFile(String token, String name);

        void addLeave(String token, Map<String, String> params);

        void updateTranslateConfig(String token, TranslateParam param);

        void widgetInfo(String token, Map<String, String> params);

    }

    /**
     * Declares no methods; it only fixes the view type that VideoPresenter is bound to through
     * IPresenter.
     */
    interface VideoView extends IView{

    }

    interface VideoPresenter extends IPresenter<VideoView> {

    }

}
