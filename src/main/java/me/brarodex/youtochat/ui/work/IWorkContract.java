/*
 * Declares the three roles of the work order screen. The presenter takes a token and the request
 * data, the model runs the request and reports to an observer, and the view receives the parsed
 * result through a method of the same name. Calls flow from presenter to model to view, so adding
 * a request means adding it to all three interfaces.
 */
package me.brarodex.youtochat.ui.work;

import io.reactivex.Observer;

import java.util.List;
import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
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

import okhttp3.MultipartBody;

/**
 * Work order contract (detail and create). Each request name appears in Model, View and Presenter.
 */
public interface IWorkContract {
    /**
     * Each call hands its answer to the given observer instead of returning it, so the result
     * reaches the caller through callbacks rather than a return value.
     */
    interface Model extends IModel {
        void getPrioritys(String token, BaseDataObserver<List<PriorityBean>> observer);

        void getTypes(String token, BaseDataObserver<BasePageBean<TypeBean>> observer);

        void getOrderDetail(String token, Map<String, String> map, BaseDataObserver<WorkInfoBean> observer);

        void getBelong(String token, Map<String, String> map, BaseDataObserver<BelongListBean> observer);

        void createWorkOrder(String token, WorkParam param, BaseDataObserver<EmptyBean> observer);

        //上传文件
        void uploadFile(String token, MultipartBody.Part file, String fileName, String upType, Observer<BaseResBean<FileBean>> observer);
    }

    interface View extends IView {
        /**
         * Receives the priority list itself, while getTypes below receives the paged wrapper
         * around the types.
         */
        void getPrioritys(List<PriorityBean> result);

        void getTypes(BasePageBean<TypeBean> result);

        void getBelong(BelongListBean result);

        void createWorkOrder(EmptyBean result);

        void getOrderDetail(WorkInfoBean result);

        /**
         * Unlike the other results, the upload answer arrives still inside BaseResBean, so the
         * view reads the file data out of the wrapper.
         */
        void uploadFile(BaseResBean<FileBean> s);
    }

    interface Presenter extends IPresenter<View> {
        void getPrioritys(String token);

        void getTypes(String token);

        void getOrderDetail(String token, Map<String, String> map);

        void getBelong(String token, Map<String, String> map);

        void createWorkOrder(String token, WorkParam param);

        void uploadFile(String token, MultipartBody.Part part, String fileName, String upType);
    }
}
