package me.brarodex.youtochat.ui.forget;

import java.util.Map;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;
import me.brarodex.youtochat.bean.net.param.ForgetPassParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.net.BaseDataObserver;

/**
 * Groups the three interfaces that wire the forget-password screen. The activity implements View,
 * ForgetPresenter implements Presenter and ForgetModel implements Model. The activity calls
 * Presenter methods, the presenter passes an observer to the matching Model method, and success
 * comes back through the View method of the same name.
 */
public interface IForgetContract {

  /**
   * view类接口，封装view对应的操作
   */
  interface View extends IView {
    /**
     * The presenter calls this only when the reset request succeeds.
     */
    void forgetPass(EmptyBean result);

    void sendsms(EmptyBean result);
  }
  /**
   * presenter类接口, 封装presenter对应的操作
   */
  interface Presenter extends IPresenter<IForgetContract.View> {
    void forgetPass(ForgetPassParam param);

    void sendsms(Map<String, String> map);
  }
  /**
   * Model类接口，封装数据请求类操作
   */
  interface Model extends IModel {
    /**
     * Results and errors reach the caller only through dataObserver.
     */
    void forgetPass(ForgetPassParam param, BaseDataObserver<EmptyBean> dataObserver);
    void sendsms(Map<String, String> map, BaseDataObserver<EmptyBean> dataObserver);
  }
}
