/*
 * Declares the model, view and presenter roles shared by the settings screens. Screens pass
 * request inputs to Presenter methods. Model methods take the same inputs plus an observer that
 * receives the network result, and View methods receive that result through one callback per
 * operation, each with a matching name and response type. Most calls take an auth token first;
 * sendsms and changePass take only their parameters, and downFile takes a URL and a local path. A
 * class implementing View must define every callback, even when a screen uses only a few.
 */
package me.brarodex.youtochat.ui.set;

import io.reactivex.Observer;

import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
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

public interface ISetContract {
    /**
     * Each Model method starts a request and reports through the supplied observer instead of
     * returning a value, so results arrive asynchronously.
     */
    interface Model extends IModel {
        void sendsms(Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        void changePass(UpdatePassParam param, BaseDataObserver<EmptyBean> observer);

        void cancelAccount(String token, BaseDataObserver<EmptyBean> observer);

        void feedback(String token, FeedbackParam params, BaseDataObserver<EmptyBean> observer);

        void feedbackInfo(String token, Map<String, String> map, BaseDataObserver<FeedbackBean> observer);

        void getFeedbacks(String token, Map<String, String> map, BaseDataObserver<FeedbackListBean> observer);

        //上传文件
        void uploadFile(String token, MultipartBody.Part file, String role, String type, Observer<BaseResBean<FileBean>> observer);

        /**
         * The observer receives a String, and the matching View callback takes a String named
         * path.
         */
        void downFile(String url, String path, Observer<String> observer);

        void checkVersion(String token, Map<String, String> map, BaseDataObserver<VersionBean> observer);

        //常用语相关
        void getPhrases(String token, Map<String, String> map, BaseDataObserver<BasePageBean<ReplyBean>> observer);

        void updatePhrases(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        void delPhrases(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        void changeProject(String token, IDParam params, BaseDataObserver<EmptyBean> observer);

        void getTranslateLang(String token, BaseDataObserver<TranslateListBean> observer);

        void getTranslateConfig(String token, Map<String, String> map, BaseDataObserver<TranslateInfoBean> observer);

        void updateTranslateConfig(String token, TranslateParam params, BaseDataObserver<EmptyBean> observer);

    }

    /**
     * Each callback receives the response for the request of the same name. Operations with no
     * payload deliver EmptyBean, so the call itself is the signal that the request succeeded.
     */
    interface View extends IView {
        void sendsms(EmptyBean bean);

        void changePass(EmptyBean bean);

        void cancelAccount(EmptyBean bean);

        void feedback(EmptyBean bean);

        void feedbackInfo(FeedbackBean bean);

        void getFeedbacks(FeedbackListBean bean);

        void uploadFile(BaseResBean<FileBean> bean);

        void downFile(String path);

        void checkVersion(VersionBean bean);

        void getPhrases(BasePageBean<ReplyBean> bean);

        void updatePhrases(EmptyBean bean);

        void delPhrases(EmptyBean bean);

        void changeProject(EmptyBean bean);

        void getTranslateLang(TranslateListBean bean);

        void getTranslateConfig(TranslateInfoBean bean);

        void updateTranslateConfig(EmptyBean bean);
    }

    /**
     * Presenter methods take the same arguments as the Model methods, without the observer, and
     * each has a View callback of the same name for its result.
     */
    interface Presenter extends IPresenter<View> {
        void sendsms(Map<String, String> map);

        void changePass(UpdatePassParam param);

        void cancelAccount(String token);

        void feedback(String token, FeedbackParam params);

        void feedbackInfo(String token, Map<String, String> map);

        void getFeedbacks(String token, Map<String, String> map);

        void checkVersion(String token, Map<String, String> map);

        //常用语相关
        void getPhrases(String token, Map<String, String> map);

        void updatePhrases(String token, Map<String, String> map);

        void delPhrases(String token, Map<String, String> map);

        void changeProject(String token, IDParam params);

        void getTranslateLang(String token);

        void getTranslateConfig(String token, Map<String, String> map);

        void updateTranslateConfig(String token, TranslateParam params);

        /**
         * role and type are passed through unchanged to Model.uploadFile, along with the multipart
         * file part.
         */
        void uploadFile(String token, MultipartBody.Part part, String role, String type);

        void downFile(String url, String path);
    }
}
