/*
 * Binds the chat message item layout to a fixed set of view references and no data variables. The
 * static table gives 42 view IDs their slots in an array that mapBindings fills from the view
 * tree. The private constructor casts those slots, hands them to the superclass, claims the root
 * and schedules a first bind. One dirty-flag word, read and written under this object's lock,
 * records whether a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package me.brarodex.youtochat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brarodex.youtochat.R;

public class ItemChatMessageUpdate1BindingImpl extends ItemChatMessageUpdate1Binding {

    /**
     * Null because no included layouts are mapped, so mapBindings resolves only the IDs listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view ID its slot in the bindings array. Slot 0 is taken by the root, so
        // numbering starts at 1. The highest slot is 42 (tvWarn), which is why the constructor
        // asks for 43 slots. Changing a slot number here means changing the matching index in the
        // constructor's cast list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LL_visitor, 1);
        sViewsWithIds.put(R.id.ivHeader, 2);
        sViewsWithIds.put(R.id.tvVName, 3);
        sViewsWithIds.put(R.id.tvVisitorDate, 4);
        sViewsWithIds.put(R.id.LL_visitor_message, 5);
        sViewsWithIds.put(R.id.llVisitorMessage, 6);
        sViewsWithIds.put(R.id.tvVisitorMessage, 7);
        sViewsWithIds.put(R.id.vVisitorMessage, 8);
        sViewsWithIds.put(R.id.tvVisitorMessage2, 9);
        sViewsWithIds.put(R.id.tvVisitorSee, 10);
        sViewsWithIds.put(R.id.LL_visitor_file, 11);
        sViewsWithIds.put(R.id.ivVisitorFileLogo, 12);
        sViewsWithIds.put(R.id.tvVisitorFileName, 13);
        sViewsWithIds.put(R.id.LL_visitor_img, 14);
        sViewsWithIds.put(R.id.LL_visitor_video, 15);
        sViewsWithIds.put(R.id.ivVisitorVideo, 16);
        sViewsWithIds.put(R.id.LL_visitor_audio, 17);
        sViewsWithIds.put(R.id.Img_voice_anim, 18);
        sViewsWithIds.put(R.id.Tv_voiceLength, 19);
        sViewsWithIds.put(R.id.rlServiceMessage, 20);
        sViewsWithIds.put(R.id.rlServicePic, 21);
        sViewsWithIds.put(R.id.ivServicePicHeader, 22);
        sViewsWithIds.put(R.id.tvServicePicDate, 23);
        sViewsWithIds.put(R.id.LL_service, 24);
        sViewsWithIds.put(R.id.Tv_ServiceDate, 25);
        sViewsWithIds.put(R.id.tvServiceState, 26);
        sViewsWithIds.put(R.id.tvServiceWithdrawState, 27);
        sViewsWithIds.put(R.id.llServiceMessageBg, 28);
        sViewsWithIds.put(R.id.tvServiceMessage, 29);
        sViewsWithIds.put(R.id.vServiceMessage, 30);
        sViewsWithIds.put(R.id.tvServiceMessage2, 31);
        sViewsWithIds.put(R.id.tvServiceSee, 32);
        sViewsWithIds.put(R.id.tvServiceFileState, 33);
        sViewsWithIds.put(R.id.tvServiceFileWithdrawState, 34);
        sViewsWithIds.put(R.id.llServiceFile, 35);
        sViewsWithIds.put(R.id.ivServiceFileLogo, 36);
        sViewsWithIds.put(R.id.tvServiceFileName, 37);
        sViewsWithIds.put(R.id.tvServicePicState, 38);
        sViewsWithIds.put(R.id.tvServicePicWithdrawState, 39);
        sViewsWithIds.put(R.id.ivServicePic, 40);
        sViewsWithIds.put(R.id.ivServiceHeader, 41);
        sViewsWithIds.put(R.id.tvWarn, 42);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemChatMessageUpdate1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the root in slot 0 plus the 42 ID-mapped views; the count must reach past the
        // highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageUpdate1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so none are registered. Each cast must
        // match the superclass parameter at the same position. Many slots share a type, so a
        // swapped index still compiles but wires the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[41]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[40]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[8]
            );
        // Slot 0 is the root FrameLayout. Its layout tag, needed only while mapping, is cleared,
        // and setRootTag links this binding to the root view so it can be found from it later.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock so hasPendingBindings and executeBindings see a
        // consistent value across threads; requestRebind is called after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction, when every flag bit starts set, or from invalidateAll until
        // executeBindings resets the word to 0.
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
        // Only clears the pending flag; nothing is written to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
