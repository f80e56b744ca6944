/*
 * Carries out the main screen's server requests through NetClient's API and hands each result to
 * the caller's observer. Every request method except downFile uses the same chain. It subscribes
 * on the RxJava io scheduler so the call runs off the main thread, then observes on the Android
 * main thread so observer callbacks can update the UI. Most methods pass the caller's token and
 * map straight through. logout instead reads the token from SPUtil, and getVisitorInfoById adds a
 * project id to the map. downFile saves the response body to disk and emits the saved path.
 */
package me.brarodex.youtochat.ui.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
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
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.util.FileUtil;
import me.brarodex.youtochat.util.SPUtil;

import okhttp3.ResponseBody;

/**
 * Declares no fields, and each method builds a new chain per call, so requests issued back to back
 * run independently of each other.
 */
public class MainModel extends BaseModel implements IMainContract.Model {

    @Override
    public void logout(BaseDataObserver<EmptyBean> observer) {
        Map<String, String> map = new HashMap<>();
        // The platform entry is the only value in the map sent with this request.
        map.put("platform", "android");
        NetClient.getInstance().getNetApi().logout(SPUtil.get("token", ""), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void visitorList(String token, Map<String, String> map, BaseDataObserver<VisitorListBean> observer) {
        NetClient.getInstance().getNetApi().visitorList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void visitorListV2(String token, Map<String, String> map, BaseDataObserver<VisitorNewListBean> observer) {
        NetClient.getInstance().getNetApi().visitorListV2(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    @Override
    public void getOrderList(String token, Map<String, String> map, BaseDataObserver<BasePageBean<WorkBean>> observer) {
        NetClient.getInstance().getNetApi().getOrderList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void getPrioritys(String token, BaseDataObserver<List<PriorityBean>> observer) {
        NetClient.getInstance().getNetApi().getPrioritys(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    @Override
    public void getStatus(String token, BaseDataObserver<List<StatusBean>> observer) {
        NetClient.getInstance().getNetApi().getStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    @Override
    public void updateWork(String token, UpdateWorkParam updateWorkParam, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().updateWork(token, updateWorkParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getBelong(String token, Map<String, String> params, BaseDataObserver<BelongListBean> observer) {
        NetClient.getInstance().getNetApi().getBelong(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getVisitorInfoById(String token, Map<String, String> map, BaseDataObserver<VisitorIdBean> observer) {
        // Writes into the caller's map, so the map must be non-null and mutable. An existing
        // project_id entry is replaced, and the entry stays in the map after the call. The key
        // "userpoject" yields an empty string when nothing is stored.
        map.put("project_id", SPUtil.get("userpoject",""));
        NetClient.getInstance().getNetApi().getVisitorInfoById(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getStatisticsInfo(String token, Map<String, String> map, BaseDataObserver<StatisticsBean> observer) {
        NetClient.getInstance().getNetApi().getStatisticsInfo(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkVersion(String token, Map<String, String> map, BaseDataObserver<VersionBean> observer) {
        NetClient.getInstance().getNetApi().checkVersion(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void downFile(String downUrl,String path, Observer<String> observer) {
        NetClient.getInstance().getNetApi().downloadFile(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        File file = FileUtil.saveFile(path, responseBody);
                        if (file.exists()){};
                        // The string sent to the observer is the path of the File that saveFile
                        // returned.
                        return file.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void setPushTokenState(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().setPushTokenState(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void addServiceLog(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().addServiceLog(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getWidgets(String token, Map<String, String> map, BaseDataObserver<ChannelPageBean> observer) {
        NetClient.getInstance().getNetApi().getWidgets(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void bindLanguage(String token, Map<String, String> map, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().bindLanguage(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getProjects(String token, BaseDataObserver<List<UserCompanyBean>> observer) {
        NetClient.getInstance().getNetApi().getProjects(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void changeProject(String token, IDParam idParam, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi().changeProject(token, idParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
