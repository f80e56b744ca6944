/*
 * Wires the views of a visitor chat message row into the typed fields of its parent binding and
 * tracks whether a rebind is pending. The static id table gives each view id a slot in the array
 * that mapBindings fills, and the private constructor casts those slots into the superclass
 * fields. One dirty-flag word is shared under the instance lock: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it without writing to
 * any view.
 */
package me.brarodex.youtochat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brarodex.youtochat.R;

public class ItemChatVisitorMessageBindingImpl extends ItemChatVisitorMessageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 holds the root, so ids start at 1; the highest slot is 9, which is why
        // mapBindings below is asked for 10 entries.
        sViewsWithIds.put(R.id.ivHeader, 1);
        sViewsWithIds.put(R.id.tvVName, 2);
        sViewsWithIds.put(R.id.Tv_VisitorName, 3);
        sViewsWithIds.put(R.id.tvVisitorDate, 4);
        sViewsWithIds.put(R.id.llVisitorMessage, 5);
        sViewsWithIds.put(R.id.tvVisitorMessage, 6);
        sViewsWithIds.put(R.id.vVisitorMessage, 7);
        sViewsWithIds.put(R.id.tvVisitorMessage2, 8);
        sViewsWithIds.put(R.id.tvVisitorSee, 9);
    }

    public ItemChatVisitorMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChatVisitorMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order (slot 3 comes before
        // slot 1), so a change to the id table needs a matching change here.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (me.brarodex.youtochat.view.myround.RoundImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            );
        this.LLVisitor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Clearing under the same lock that hasPendingBindings takes makes it report false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
