/*
 * A SmartRefreshLayout that starts a refresh early, before the list reaches its edge. When
 * attached, it finds a RecyclerView among its descendants and hooks a scroll listener to it. On
 * scrolls with dy below zero, the listener may call onPreload, which sets the state to Refreshing
 * and calls the refresh listener. The loadFinish flag blocks further preloads until finishRefresh
 * or finishLoadMore clears it, and banLoad plus a 100 ms gap also gate each call.
 */
package me.brarodex.youtochat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class PreloadSmartRefreshLayout extends SmartRefreshLayout {

    private long lastTime;
    private RecyclerView mRecyclerView;
    private int  preloadCount = 5;

    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx,
                               int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            // Only scrolls with negative dy under a LinearLayoutManager (or a subclass) are
            // checked.
            if (dy<0&&manager instanceof LinearLayoutManager) {
                int first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                int count = manager.getItemCount();
                System.out.println("OnScrollListener  "+first+" "+count);
                // 根据首个可见项位置与数据数量、预加载数量判断是否触发预加载
                if (first<=count-1-preloadCount&&loadFinish){
                    onPreload();
                }
            }
        }

    };

    private boolean loadFinish = true;
    public boolean banLoad = false;

    public PreloadSmartRefreshLayout(Context context) {
        super(context);
    }

    public PreloadSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化RecyclerView, 添加滚动监听
     */
    private void initRecyclerView() {
        // A direct RecyclerView child ends the scan at that level. Outer levels keep scanning
        // after a nested match, though, so a later match can overwrite mRecyclerView.
        getRecyclerView(this);
        if (mRecyclerView != null) {
            Object object = mRecyclerView.getTag();
            // The listener is kept in the view tag, so re-attaching removes the earlier listener
            // first and does not register it twice.
            if (object != null && object instanceof RecyclerView.OnScrollListener) {
                mRecyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) object);
            }
            mRecyclerView.addOnScrollListener(mOnScrollListener);
            mRecyclerView.setTag(mOnScrollListener);
        }

        // Through the override below, this also sets banLoad to true, so preloading stays off
        // until setBanLoad(false) or setEnableRefresh(true) is called after attach.
        setEnableRefresh(false);
    }

    /**
     * 递归查找RecyclerView
     *
     * @param viewGroup
     */
    private void getRecyclerView(ViewGroup viewGroup) {

        for (int i = 0, len = viewGroup.getChildCount(); i < len; i++) {

            View child = viewGroup.getChildAt(i);

            if (child instanceof RecyclerView) {
                this.mRecyclerView = ((RecyclerView) child);
                break;
            } else if (child instanceof ViewGroup) {
                getRecyclerView((ViewGroup) child);
            }
        }


    }

    @Override
    public RefreshLayout finishRefresh() {
        super.finishRefresh();
        loadFinish = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enableRefresh) {
        banLoad = !enableRefresh;
        return super.setEnableRefresh(enableRefresh);
    }

    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    public void setBanLoad(boolean banLoad) {
        this.banLoad = banLoad;
    }

    @Override
    public void focusableViewAvailable(View v) {
        super.focusableViewAvailable(v);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        super.finishLoadMore();
        loadFinish = true;
        return this;
    }

    private synchronized void onPreload() {
        // lastTime starts at 0, so the first call passes the throttle. Later calls need at least
        // 100 ms since the last accepted one.
        if (mRefreshListener != null && System.currentTimeMillis()-100>=lastTime && !banLoad) {
            loadFinish = false;
            // The state is set directly rather than through the refresh animation.
            mState = RefreshState.Refreshing;
            lastTime = System.currentTimeMillis();
            mRefreshListener.onRefresh(this);
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRecyclerView();
    }
}
