/*
 * Maps the six identified views of the service image item into a seven-slot array and passes them,
 * cast, to the parent constructor, while this class keeps the LinearLayout root from slot 0. After
 * tagging the root, the constructor calls invalidateAll. Later passes through executeBindings only
 * reset the dirty mask.
 */
package me.brarodex.youtochat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brarodex.youtochat.R;

public class ItemChatServiceImgBindingImpl extends ItemChatServiceImgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Tv_ServiceName, Tv_ServiceDate and Img_error take slots 1, 2 and 5 here, as they do in
        // the file and message item tables.
        sViewsWithIds.put(R.id.Tv_ServiceName, 1);
        sViewsWithIds.put(R.id.Tv_ServiceDate, 2);
        sViewsWithIds.put(R.id.tvServicePicState, 3);
        sViewsWithIds.put(R.id.tvServicePicWithdrawState, 4);
        sViewsWithIds.put(R.id.Img_error, 5);
        sViewsWithIds.put(R.id.ivServicePic, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChatServiceImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is root slot 0 plus slots 1 to 6; ivServicePic at slot 6 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChatServiceImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is cast to RoundedImageView, so it must be that class in the layout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to 0x1, the single bit this binding uses; after the constructor,
                // hasPendingBindings returns true until executeBindings sets the mask to 0.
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
