/*
 * Gives each screen a fixed start-up order in onCreate: content view, ButterKnife binding, a swipe
 * GestureDetector, presenter creation and attach, EventBus registration, then the subclass's init.
 * onDestroy undoes the registration, detaches the presenter and unbinds the views. Every touch
 * passes through the gesture detector before normal dispatch.
 */
package me.brarodex.youtochat.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds the views, wires the presenter to the view and
 * delivers the app's MsgEvents to {@link #onEvent(MsgEvent)}.
 */
public abstract class BaseActivity<V extends IView, P extends IPresenter<V>> extends AppCompatActivity implements MvpCallback<V, P> {

    protected Activity mActivity;
    protected P mPresenter;
    private Unbinder mUnbinder;
    private GestureDetector mGestureDetector;

    protected abstract int getLayoutResID();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutResID());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // just set.
        mUnbinder = ButterKnife.bind(this);
        mGestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
        mPresenter = createPresenter();
        // The presenter is attached before init, so init can already call it.
        mPresenter.attachView(createView());
        // EventBus rejects registering a class with no @Subscribe method, and the empty onEvent
        // below gives every subclass one.
        EventBus.getDefault().register(this);
        init(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so swipe detection never consumes a touch.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        mUnbinder.unbind();
    }
}
