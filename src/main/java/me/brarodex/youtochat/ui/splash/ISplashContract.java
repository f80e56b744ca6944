/*
 * Groups the view, presenter and model interfaces for the splash screen: the presenter takes
 * requests from the view, passes them to the model together with an observer, and reports the
 * results back to the view.
 */
package me.brarodex.youtochat.ui.splash;

import io.reactivex.Observer;

import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;

/**
 * 契约类，在Activity/Frament中实现View层，在Presenter中实现P层，在Model中实现M层，统一管理工作任务
 */
public interface ISplashContract {
    //View层接口  根据具体需求进行实现
    interface View extends IView {
        /**
         * Receives the local path of the file the download saved.
         */
        void downFile(String filePath);
        void checkVersion(VersionBean versionBean);
    }

    //Presenter层接口，用于提供给View操作方法
    interface Presenter extends IPresenter<View> {
        /**
         * The token and the query map go to the model without change.
         */
        void checkVersion(String token,Map<String, String> map);

        void downFile(String downFileUrl, String apkPath);
    }

    //Model层接口，用于提供给Persenter调用的方法
    interface Model extends IModel {

        /**
         * The result is delivered through the given observer and not returned, so the caller
         * chooses how success and errors reach the view.
         */
        void checkVersion(String token,Map<String, String> map, BaseDataObserver<VersionBean> dataObserver);

        void downFile(String downFileUrl, String apkPath, Observer<String> observer);
    }

}
