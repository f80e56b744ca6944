/*
 * Network side of the splash screen: starts the version check and the file download through the
 * shared API client and subscribes the caller's observer. The download response is written to disk
 * off the main thread, while every result and error is delivered on the main thread, so presenters
 * can touch views directly.
 */
package me.brarodex.youtochat.ui.splash;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;
import me.brarodex.youtochat.net.NetClient;
import me.brarodex.youtochat.util.FileUtil;

import okhttp3.ResponseBody;

/**
 * 实现接口类，主要用将实现业务逻辑
 */
public class SplashModel extends BaseModel implements ISplashContract.Model {
    @Override
    public void downFile(String downUrl, String  path, Observer<String> observer) {
        NetClient.getInstance().getNetApi()
                .downloadFile(downUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, String >() {
                    @Override
                    public String  apply(ResponseBody responseBody) throws Exception {
                        File f = FileUtil.saveFile(path, responseBody);
                        return f.getPath();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void checkVersion(String token,Map<String, String> map, BaseDataObserver<VersionBean> dataObserver) {
        NetClient.getInstance().getNetApi()
                .checkVersion(token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }
}
