/*
 * Performs the login screen's network calls through the shared NetClient API and hands each result
 * stream to an observer supplied by the caller. Every call runs the request on the IO scheduler
 * and switches to the Android main thread before the observer sees results, so callbacks can
 * update views directly.
 */
package me.brarodex.youtochat.ui.login;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.util.FileUtil;

import okhttp3.ResponseBody;

public class LoginModel extends BaseModel implements ILoginContract.Model {

    @Override
    public void login(Map<String, String> map, BaseDataObserver<UserBean> observer) {
        // Nothing is returned; the observer's subscription is the only handle on the request.
        NetClient.getInstance().getNetApi()
                .login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void sendsms(Map<String, String> map, BaseDataObserver<EmptyBean> observer) {
        NetClient.getInstance().getNetApi()
                .sendsms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkVersion(String token, Map<String, String> map, BaseDataObserver<VersionBean> observer) {
        NetClient.getInstance().getNetApi()
                .checkVersion(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void downFile(String url, final String path, Observer<String> observer) {
        // The body is fetched on an IO thread and then written to disk on a computation thread;
        // the second observeOn overrides the first, so the map step runs on computation.
        NetClient.getInstance().getNetApi()
                .downloadFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody responseBody) throws Exception {
                        // FileUtil.saveFile writes the response body to path; the stream then
                        // emits that file's path, and any exception thrown here reaches the
                        // observer's onError.
                        File file = FileUtil.saveFile(path, responseBody);
                        if (file.exists()) {

                        }
                        return file.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
