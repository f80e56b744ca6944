/*
 * Connects the forget-password screen to ForgetModel and turns each network outcome into a call on
 * the view. forgetPass wraps its request in showLoading and hideLoading through onRequestStart and
 * onRequestEnd, while sendsms shows no loading dialog. Both route failures to showError with the
 * numeric code converted to text, and both leave onLogout empty.
 */
package me.brarodex.youtochat.ui.forget;

import java.util.Map;

import me.brarodex.youtochat.base.BasePresenter;
import me.brarodex.youtochat.bean.net.param.ForgetPassParam;
import me.brarodex.youtochat.bean.net.res.EmptyBean;
import me.brarodex.youtochat.net.BaseDataObserver;

public class ForgetPresenter extends BasePresenter<IForgetContract.View, IForgetContract.Model>
    implements IForgetContract.Presenter {

  @Override protected IForgetContract.Model createModel() {
    return new ForgetModel();
  }

  @Override public void forgetPass(ForgetPassParam param) {
    // In each callback, mView is cast to the contract's View type before the screen is called.
    mModel.forgetPass(param, new BaseDataObserver<EmptyBean>() {
      @Override public void onRequestStart() {
        ((IForgetContract.View) mView).showLoading();
      }

      @Override public void onSuccess(EmptyBean result, String message) {
        ((IForgetContract.View) mView).forgetPass(result);
      }

      // code + "" turns the int into its decimal text, so 401 becomes "401"; the activity displays
      // only msg.
      @Override public void onErrorCode(int code, String msg) {
        ((IForgetContract.View) mView).showError(code + "", msg);
      }

      @Override public void onLogout(int code, String msg) {

      }

      @Override public void onRequestEnd() {
        ((IForgetContract.View) mView).hideLoading();
      }
    });
  }

  @Override public void sendsms(Map<String, String> map) {
    mModel.sendsms(map, new BaseDataObserver<EmptyBean>() {
      // Left empty, so no wait dialog appears while the code is being requested.
      @Override public void onRequestStart() {

      }

      @Override public void onSuccess(EmptyBean result, String message) {
        ((IForgetContract.View) mView).sendsms(result);
      }

      @Override public void onErrorCode(int code, String msg) {
        ((IForgetContract.View) mView).showError(code + "", msg);
      }

      @Override public void onLogout(int code, String msg) {

      }

      @Override public void onRequestEnd() {

      }
    });
  }
}
