/*
 * Gives each tab a fixed order in onCreateView: inflate the layout, bind the views with
 * ButterKnife, create and attach the presenter, read the arguments, then initView. onDestroyView
 * detaches the presenter and unbinds, so both live as long as the view, not the fragment.
 */
package me.brarodex.youtochat.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main screen's tabs: inflates the layout, binds the views and wires the presenter to
 * the view.
 */
public abstract class BaseFragment<V extends IView, P extends IPresenter<V>> extends Fragment implements MvpCallback<V, P> {

    protected Activity mActivity;
    protected P mPresenter;
    private Unbinder mUnbinder;

    public abstract int getLayoutRes();

    protected abstract void managerArguments();

    public abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        managerArguments();
        initView();
        return view;
    }

    /**
     * These do nothing here; a tab that shows progress must override them.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        mUnbinder.unbind();
    }
}
