/*
 * Model for the settings screens: each method takes the shared API from the NetClient singleton,
 * starts one request and hands it to the caller's observer. Requests subscribe on RxJava's io
 * scheduler and deliver results on the Android main thread, so observers can touch views directly.
 * None of the methods return the subscription; cancelling goes through the Disposable that RxJava
 * passes to the observer's onSubscribe. downFile differs from the rest: it writes the response
 * body to disk off the main thread and emits the saved file's path.
 */
package me.brarodex.youtochat.ui.set;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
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
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.SPUtil;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class SetModel extends BaseModel implements ISetContract.Model {
    @Override
    public void changePass(UpdatePassParam param, BaseDataObserver<EmptyBean> observer) {
        // changePass reads the token from SPUtil itself, with an empty-string default; most other
        // methods here take the token from the caller.
        NetClient.getInstance().getNetApi().changePass(SPUtil.get("token", ""), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void sendsms(Map<String, String> params, BaseDataObserver<EmptyBean> observer) {
        // sendsms sends no token, so it can be called before sign-in.
        NetClient.getInstance().getNetApi().sendsms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getPhrases(String token, Map<String, String> params, BaseDataObserver<BasePageBean<ReplyBean>> observer) {
        // getPhrases, updatePhrases and delPhrases pass the caller's params map as given, with no
        // checks or defaults added here.
        NetClient.getInstance().getNetApi().getPhrases(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updatePhrases(String token, Map<String, String> params, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().updatePhrases(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void delPhrases(String token, Map<String, String> params, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().delPhrases(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getTranslateLang(String token, BaseDataObserver<TranslateListBean> observer) {
        // The language list needs only the token and takes no parameters.
        NetClient.getInstance().getNetApi().getTranslateLang(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getTranslateConfig(String token, Map<String, String> params, BaseDataObserver<TranslateInfoBean> observer) {
        NetClient.getInstance().getNetApi().getTranslateConfig(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void updateTranslateConfig(String token, TranslateParam param, BaseDataObserver<EmptyBean> observer) {
        // Unlike the map-based calls, the translation settings go out as a TranslateParam object.
        NetClient.getInstance().getNetApi().updateTranslateConfig(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkVersion(String token, Map<String, String> params, BaseDataObserver<VersionBean> observer) {
        // Like the other calls, the version check returns only through the observer; this method
        // returns nothing to its caller.
        NetClient.getInstance().getNetApi().checkVersion(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void downFile(final String downUrl, final String path, Observer<String> observer) {
        // The request runs on io, and the last observeOn before map moves the file write onto the
        // computation scheduler; only the resulting path crosses to the main thread.
        NetClient.getInstance().getNetApi().downloadFile(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {

                        // If saveFile throws, RxJava's map turns the exception into onError on the
                        // observer instead of a crash.
                        File file = FileUtil.saveFile(path, responseBody);
                        file.exists();
                        // The observer receives the saved file's path, which can differ from the
                        // path argument if saveFile changes it.
                        return file.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void cancelAccount(String token,BaseDataObserver<EmptyBean> observer) {
        // cancelAccount sends just the token; the observer gets an EmptyBean when it succeeds.
        NetClient.getInstance().getNetApi().cancelAccount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void feedback(String token, FeedbackParam param, BaseDataObserver<EmptyBean> observer) {
        // A feedback submission goes out as a FeedbackParam body, while the listing calls below
        // use query maps.
        NetClient.getInstance().getNetApi().feedback(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getFeedbacks(String token, Map<String, String> params, BaseDataObserver<FeedbackListBean> observer) {
        NetClient.getInstance().getNetApi().getFeedbacks(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void feedbackInfo(String token, Map<String, String> params, BaseDataObserver<FeedbackBean> observer) {
        // feedbackInfo uses the same token-plus-map pattern as getFeedbacks, but its result is a
        // single FeedbackBean.
        NetClient.getInstance().getNetApi().feedbackInfo(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void uploadFile(String token,MultipartBody.Part file, String project, String type, Observer<BaseResBean<FileBean>> observer) {
        // uploadFile takes a plain Observer of the full BaseResBean, so the caller gets the whole
        // response wrapper rather than the unwrapped FileBean.
        NetClient.getInstance().getNetApi().uploadFile(token,file, project, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void changeProject(String token, IDParam param, BaseDataObserver<EmptyBean> observer) {
        // changeProject posts the chosen id as an IDParam body with the caller's token.
        NetClient.getInstance().getNetApi().changeProject(token,param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
