/*
 * Resolves the image item's views once at construction through mapBindings, using a
 * view-id-to-slot table, and passes them to the abstract binding. Nothing is bound to data, so
 * executeBindings only clears the dirty flag.
 */
package me.brarodex.youtochat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brarodex.youtochat.R;

public class ItemChatVisitorImgBindingImpl extends ItemChatVisitorImgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // R.id.LL_visitor_img goes to slot 5, which the constructor casts to RoundedImageView and
        // passes as the second argument, LLVisitorImg.
        sViewsWithIds.put(R.id.ivHeader, 1);
        sViewsWithIds.put(R.id.tvVName, 2);
        sViewsWithIds.put(R.id.Tv_VisitorName, 3);
        sViewsWithIds.put(R.id.tvVisitorDate, 4);
        sViewsWithIds.put(R.id.LL_visitor_img, 5);
    }

    public ItemChatVisitorImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root at slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemChatVisitorImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (me.brarodex.youtochat.view.myround.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // The root tag is cleared after mapBindings has used it, and setRootTag links the root to
        // this binding.
        this.LLVisitor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until executeBindings runs. The
                // lock keeps the read and the write consistent.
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
        // Accepts any id, stores nothing and returns true.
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
