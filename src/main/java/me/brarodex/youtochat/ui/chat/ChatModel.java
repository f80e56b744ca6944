/*
 * Wraps each chat-screen server request in one RxJava pipeline. Each method gets an API interface
 * from the NetClient singleton, subscribes on the io scheduler and delivers the result to the
 * caller's observer on the Android main thread. Before sending, several methods copy the project
 * id stored by SPUtil under the key "userpoject" into the caller's params, which changes the
 * passed object. Most calls go through getNetApi; widgetInfo, messSetting and addEvaluate use
 * getAdminNetApi. downFile also writes the response body to disk and emits the saved path instead
 * of the body.
 */
package me.brarodex.youtochat.ui.chat;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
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
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.SPUtil;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Holds no fields, so every call is independent and one instance can serve repeated requests; the
 * methods return at once and report only through the observer.
 */
public class ChatModel extends BaseModel implements IChatContract.Model {

    /**
     * Unlike most methods here, the callback is a plain Observer typed to the full BaseResBean
     * wrapper, so the caller receives the response object as a whole, status fields included.
     */
    @Override
    public void uploadFile(String Authorization, MultipartBody.Part file, String type, String content,
                           Observer<BaseResBean<FileBean>> callback) {
        NetClient.getInstance()
                .getNetApi().uploadFile(Authorization, file, type, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void sendMessage(String Authorization, Map<String, String> params,
                            BaseDataObserver<EmptyBean> callback) {
        // put overwrites any project_id the caller already set, and it needs a mutable map: an
        // unmodifiable one would throw UnsupportedOperationException before the request starts.
        params.put("project_id", SPUtil.get("userpoject", ""));
        NetClient.getInstance()
                .getNetApi()
                .sendMessage(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void visitorMessages(String Authorization, Map<String, String> params,
                                BaseDataObserver<MessageListBean> callback) {
        // The project id is injected as in sendMessage, so the caller's map keeps the added entry
        // after the call returns.
        params.put("project_id", SPUtil.get("userpoject", ""));
        NetClient.getInstance()
                .getNetApi()
                .visitorMessages(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes the same params and project id injection as visitorMessages but calls the separate
     * visitorMessagesV2 endpoint, delivering the same MessageListBean type.
     */
    @Override
    public void visitorMessagesV2(String Authorization, Map<String, String> params,
                                  BaseDataObserver<MessageListBean> callback) {
        params.put("project_id", SPUtil.get("userpoject", ""));
        NetClient.getInstance()
                .getNetApi()
                .visitorMessagesV2(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void visitorInfo(String Authorization, Map<String, String> params,
                            BaseDataObserver<VisitorInfoBean> callback) {
        // The project id is added here as well; visitorUpdate below takes a typed
        // VisitorUpdateParam and adds nothing to it.
        params.put("project_id", SPUtil.get("userpoject", ""));
        NetClient.getInstance()
                .getNetApi()
                .visitorInfo(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void visitorUpdate(String Authorization, VisitorUpdateParam param,
                              BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .visitorUpdate(Authorization, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * getLabels, updateLabels and getBelong forward the caller's map unchanged, with no project id
     * added.
     */
    @Override
    public void getLabels(String Authorization, Map<String, String> params,
                          BaseDataObserver<TagListBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getLabels(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void updateLabels(String Authorization, Map<String, String> params,
                             BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .updateLabels(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getBelong(String Authorization, Map<String, String> params, BaseDataObserver<BelongListBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getBelong(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The request runs on io; map runs on the computation scheduler because that is the nearest
     * observeOn above it, so the disk write stays off the main thread. Only the saved path reaches
     * the main-thread callback.
     */
    @Override
    public void downFile(String downUrl, final String path, Observer<String> callback) {
        NetClient.getInstance()
                .getNetApi()
                .downloadFile(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                // save the response body to the given path and emit the saved file's path
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody response) throws Exception {
                        // Writes the response body to the given path; an exception thrown here is
                        // passed by map to the callback's onError, and onNext is not called.
                        File file = FileUtil.saveFile(path, response);
                        file.exists();
                        // This path string becomes the single value the callback's onNext
                        // receives.
                        return file.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The callback gets the whole wrapper holding one page of ReplyBean items; the params map is
     * forwarded unchanged.
     */
    @Override
    public void getPhrases(String Authorization, Map<String, String> params,
                           BlockingBaseObserver<BaseResBean<BasePageBean<ReplyBean>>> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getPhrases(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends only the Authorization value; there is no params map for this request.
     */
    @Override
    public void getTranslateLang(String Authorization, BaseDataObserver<TranslateListBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getTranslateLang(Authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getTranslateConfig(String Authorization, Map<String, String> params,
                                   BaseDataObserver<TranslateInfoBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getTranslateConfig(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Takes a typed TranslateParam rather than a map, and no project id is set on it.
     */
    @Override
    public void updateTranslateConfig(String Authorization, TranslateParam params,
                                      BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .updateTranslateConfig(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void visitorListV2(String Authorization, Map<String, String> params, BaseDataObserver<VisitorNewListBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .visitorListV2(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The VisitorTransferParam is forwarded as given; unlike customVisitorInfo, no project id is
     * written into it.
     */
    @Override
    public void updateVisitorTransfer(String Authorization, VisitorTransferParam param,
                                      BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .updateVisitorTransfer(Authorization, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void invitEvaluate(String Authorization, Map<String, String> params,
                              BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .invitEvaluate(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getVisitorInfoById(String Authorization, Map<String, String> params,
                                   BaseDataObserver<VisitorIdBean> callback) {
        // The project id is injected here too, so the map passed in must be mutable.
        params.put("project_id", SPUtil.get("userpoject", ""));
        NetClient.getInstance()
                .getNetApi()
                .getVisitorInfoById(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void visitorLogin(String Authorization, Map<String, String> params,
                             BaseDataObserver<VisitorLoginBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .visitorLogin(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Goes through getAdminNetApi instead of getNetApi, so the request uses that separate API
     * interface.
     */
    @Override
    public void widgetInfo(String Authorization, Map<String, String> params,
                           BaseDataObserver<WidgetInfoBean> callback) {
        NetClient.getInstance()
                .getAdminNetApi()
                .widgetInfo(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Also goes through the admin API, and takes no Authorization value at all, only the params
     * map.
     */
    @Override
    public void messSetting(Map<String, String> params,
                            BaseDataObserver<MessSettingBean> callback) {
        NetClient.getInstance()
                .getAdminNetApi()
                .messSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Like messSetting, uses the admin API and passes no Authorization value.
     */
    @Override
    public void addEvaluate(Map<String, String> params,
                            BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getAdminNetApi()
                .addEvaluate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void addLeave(String Authorization, Map<String, String> params,
                         BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .addLeave(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void withdrawMessage(String Authorization, Map<String, String> params, BaseDataObserver<EmptyBean> callback) {
        NetClient.getInstance()
                .getNetApi()
                .withdrawMessage(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The callback's data type is a List of StatusBean, and the only input is the Authorization
     * value.
     */
    @Override
    public void getStatus(String Authorization, BaseDataObserver<List<StatusBean>> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getStatus(Authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Returns one page of FollowStatusBean, sent with Authorization only and no paging params.
     */
    @Override
    public void getFollowStatus(String Authorization,
                                BaseDataObserver<BasePageBean<FollowStatusBean>> callback) {
        NetClient.getInstance()
                .getNetApi()
                .getFollowStatus(Authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void customVisitorInfo(String Authorization, CustomerParam params, BaseDataObserver<EmptyBean> callback) {
        // Sets the project id on the CustomerParam through its setter, overwriting any value the
        // caller set; the caller's object stays changed afterwards.
        params.setProject_id(SPUtil.get("userpoject", ""));

        NetClient.getInstance()
                .getNetApi()
                .customVisitorInfo(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getFollowLog(String Authorization, Map<String, String> params, BaseDataObserver<BasePageBean<FollowLogBean>> callback) {
        // The project id is injected into the map before the paged follow-log request is sent.
        params.put("project_id", SPUtil.get("userpoject", ""));
        NetClient.getInstance()
                .getNetApi()
                .getFollowLog(Authorization, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
