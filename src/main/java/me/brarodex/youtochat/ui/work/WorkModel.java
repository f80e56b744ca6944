/*
 * Turns each work order request into a network call. Every method takes the API from
 * NetClient.getInstance(), runs the call on the RxJava io scheduler, moves the answer to the
 * Android main thread and subscribes the caller's observer. Nothing is returned, so the request
 * starts at subscribe and the observer is the only handle on it.
 */
package me.brarodex.youtochat.ui.work;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.BaseModel;
import me.brarodex.youtochat.bean.net.param.WorkParam;
import me.brarodex.youtochat.bean.net.res.BasePageBean;
import me.brarodex.youtochat.bean.net.res.BaseResBean;
import me.brarodex.youtochat.bean.net.res.BelongListBean;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.FileBean;
import me.brarodex.youtochat.bean.net.res.PriorityBean;
import me.brarodex.youtochat.bean.net.res.TypeBean;
import me.brarodex.youtochat.bean.net.res.WorkInfoBean;
import me.brarodex.youtochat.net.BaseDataObserver;
import me.brarodex.youtochat.net.NetClient;

import okhttp3.MultipartBody;

/**
 * Network calls of the work order screen, answered on the main thread.
 */
public class WorkModel extends BaseModel implements IWorkContract.Model {
    @Override
    public void getPrioritys(String token, BaseDataObserver<List<PriorityBean>> observer) {
        // subscribeOn keeps the network work off the main thread, and observeOn lets the observer
        // update views directly. Removing either would block the UI or touch views from a
        // background thread.
        NetClient.getInstance().getNetApi().getPrioritys(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same chain as above; the answer is the paged wrapper of types.
     */
    @Override
    public void getTypes(String token, BaseDataObserver<BasePageBean<TypeBean>> observer) {
        NetClient.getInstance().getNetApi().getTypes(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The map is handed to the API exactly as given.
     */
    @Override
    public void getOrderDetail(String token, Map<String, String> params, BaseDataObserver<WorkInfoBean> observer) {
        NetClient.getInstance().getNetApi().getOrderDetail(token, params)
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
    public void createWorkOrder(String token, WorkParam param, BaseDataObserver<EmptyBean> observer) {
        // The WorkParam object is handed to the API as it is, with no checks here.
        NetClient.getInstance().getNetApi().createWorkOrder(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses a plain Observer, so the caller receives the full BaseResBean wrapper around FileBean.
     */
    @Override
    public void uploadFile(String token, MultipartBody.Part file, String fileName, String upType, Observer<BaseResBean<FileBean>> observer) {
        // The multipart part, the file name and the upload type go straight to the API call in
        // that order.
        NetClient.getInstance().getNetApi().uploadFile(token, file, fileName, upType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
