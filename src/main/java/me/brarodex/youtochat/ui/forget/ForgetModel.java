/*
 * Sends the password-reset and SMS-code requests through the shared NetClient API. Each call
 * subscribes the caller's observer, with the work on the RxJava io scheduler and the results
 * delivered on the Android main thread, so the observer's callbacks may touch views directly.
 */
package me.brarodex.youtochat.ui.forget;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
import me.brarodex.youtochat.bean.net.param.ForgetPassParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.net.BaseDataObserver;
import me.brarodex.youtochat.net.NetClient;

public class ForgetModel extends BaseModel implements IForgetContract.Model {

  @Override public void forgetPass(ForgetPassParam param, BaseDataObserver<EmptyBean> dataObserver) {
    // Nothing is returned, so the observer passed in is the only channel for the result or an
    // error.
    NetClient.getInstance()
        .getNetApi()
        .forgetPass(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dataObserver);
  }

  @Override public void sendsms(Map<String, String> map, BaseDataObserver<EmptyBean> dataObserver) {
    NetClient.getInstance()
        .getNetApi()
        .sendsms(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(dataObserver);
  }
}
