/*
 * Maps the item_chat_visitor_video views into the superclass fields and keeps a one-word dirty
 * flag. mapBindings fills a seven-slot array from the id table, the private constructor casts
 * slots into the fields, and invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock; executeBindings only clears it, so no view is written
 * during a rebind.
 */
package me.brarodex.youtochat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brarodex.youtochat.R;

public class ItemChatVisitorVideoBindingImpl extends ItemChatVisitorVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 6 follow the root at slot 0, which is why mapBindings is given 7.
        sViewsWithIds.put(R.id.ivHeader, 1);
        sViewsWithIds.put(R.id.tvVName, 2);
        sViewsWithIds.put(R.id.Tv_VisitorName, 3);
        sViewsWithIds.put(R.id.tvVisitorDate, 4);
        sViewsWithIds.put(R.id.LL_visitor_video, 5);
        sViewsWithIds.put(R.id.ivVisitorVideo, 6);
    }

    public ItemChatVisitorVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChatVisitorVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the video frame, is passed second to fit the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (me.brarodex.youtochat.view.myround.RoundImageView) bindings[1]
            , (me.brarodex.youtochat.view.myround.RoundImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.LLVisitor.setTag(null);
        // setRootTag stores this binding on root, and invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, since bit 0 is the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
