/*
 * A RecyclerView that swaps visibility with an optional empty view based on the adapter's item
 * count. An observer re-checks on change, insert and remove events. Styled attributes supply item
 * spacing, used for an item decoration, and a maximum height that caps measuring.
 */
package me.brarodex.youtochat.view.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import me.brarodex.youtochat.R;

public class EmptyRecyclerView extends RecyclerView {
    private static final String TAG = "EmptyRecyclerView";
    private  View emptyView;
   /**
    * Range-changed and move events are not overridden, so they do not trigger the empty check.
    */
   private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Log.i(TAG, "onItemRangeInserted"+itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    Context mContext;

    private float mSpace = 0;

    private float mMaxHeight = 0;

    public EmptyRecyclerView(Context context) {
        this(context,null);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setOverScrollMode(OVER_SCROLL_NEVER);
        initRv(attrs,defStyle);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return super.getVerticalFadingEdgeLength();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return getVerticalFadingEdgeLength();
    }

    public void initRv(AttributeSet attrs, int defStyle) {
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyRecyclerView, defStyle, 0);
        // Indexes 0 and 1 of the styleable are read as spacing and maximum height. Each defaults
        // to 0 when absent.
        mSpace = a.getDimension(0,0);
        mMaxHeight = a.getDimension(1,0);
        a.recycle();

        // At construction a layout manager exists only if one was already created, such as from an
        // XML attribute. Otherwise no spacing decoration is added.
        LayoutManager manager = getLayoutManager();
        int space = (int) mSpace;

        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so it must be tested inside this
            // branch to get the grid decoration.
            if (manager instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) manager;
                this.addItemDecoration(new SpacesGridViewItemDecoration(space,layoutManager.getSpanCount()));
            } else {
                this.addItemDecoration(new SpacesItemDecoration(space));
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) manager;
            this.addItemDecoration(new SpacesGridViewItemDecoration(space,layoutManager.getSpanCount()));
        }
    }

    private void checkIfEmpty() {
        // This does nothing until both the empty view and the adapter are set. Since both setters
        // call it, their order does not matter.
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);

            // 决定RecyclerView在列表不为空时是否可见
             setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }



    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
       int hs=getMeasuredHeight();
        // A max height of 0 means no cap. For example, with a 300 px cap a 500 px measurement
        // becomes 300 px, while 200 px is kept.
        if (0 != mMaxHeight && hs>mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), (int) mMaxHeight);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        //禁用item变化动画
        ((SimpleItemAnimator)getItemAnimator()).setSupportsChangeAnimations(false);
        final Adapter oldAdapter = getAdapter();
        // The observer is moved from the old adapter to the new one, so updates from a replaced
        // adapter no longer toggle the views.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }


        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
