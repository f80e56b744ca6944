/*
 * Presenter for the secure screen; its only own work is creating a SecureModel.
 */
package me.brarodex.youtochat.ui.secure;

import me.brarodex.youtochat.base.BasePresenter;

public class SecurePresenter extends BasePresenter<ISecureContract.View, ISecureContract.Model> implements ISecureContract.Presenter {
    @Override
    protected ISecureContract.Model createModel() {
        return new SecureModel();
    }
}
