/*
 * Empty view, model and presenter contracts tying together SecureActivity, SecureModel and
 * SecurePresenter.
 */
package me.brarodex.youtochat.ui.secure;

import me.brarodex.youtochat.base.IModel;
import me.brarodex.youtochat.base.IPresenter;
import me.brarodex.youtochat.base.IView;

public interface ISecureContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }

    interface Presenter extends IPresenter<View> {

    }
}
