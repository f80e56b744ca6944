/*
 * Defines the login screen's three-layer contract: the presenter takes request parameters, hands
 * them to the model together with an observer, and each model result comes back to the view
 * through the view callback of the same name (login, sendsms, checkVersion, downFile).
 */
package me.brarodex.youtochat.ui.login;

import io.reactivex.Observer;

import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.bean.net.res.UserBean;
import me.brarodex.youtochat.bean.net.res.VersionBean;
import me.brarodex.youtochat.net.BaseDataObserver;

public interface ILoginContract {

    interface View extends IView {

        void login(UserBean data);

        void sendsms(EmptyBean data);

        void checkVersion(VersionBean data);

        void downFile(String path);
    }

    interface Model extends IModel {

        void login(Map<String, String> map, BaseDataObserver<UserBean> observer);

        void sendsms(Map<String, String> map, BaseDataObserver<EmptyBean> observer);

        void checkVersion(String token, Map<String, String> map, BaseDataObserver<VersionBean> observer);

        /**
         * Unlike the other three, the download reports through a plain RxJava Observer that
         * receives the saved file's path as a String.
         */
        void downFile(String url, String path, Observer<String> observer);
    }

    interface Presenter extends IPresenter<ILoginContract.View> {

        void login(Map<String, String> map);

        void sendsms(Map<String, String> map);

        void checkVersion(String token, Map<String, String> map);

        void downFile(String url, String path);
    }
}
