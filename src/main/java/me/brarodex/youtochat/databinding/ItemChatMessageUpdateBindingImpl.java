/*
 * Holds direct references to the 68 identified views of a chat item whose root is a FrameLayout.
 * The constructor has mapBindings fill a 69-slot array, with slot 0 as the root and slots 1 to 68
 * taken from the id table. It casts each slot, passes the slots to the parent constructor in that
 * constructor's parameter order, tags the root and calls invalidateAll. A pass in executeBindings
 * only zeroes the dirty mask, so this class sets no view content itself.
 */
package me.brarodex.youtochat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.brarodex.youtochat.R;

public class ItemChatMessageUpdateBindingImpl extends ItemChatMessageUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots run from 1 to 68 with no gaps, so a new view would take slot 69 and the array size
        // passed to mapBindings would have to become 70.
        sViewsWithIds.put(R.id.flBg, 1);
        sViewsWithIds.put(R.id.rlVisitorMessage, 2);
        sViewsWithIds.put(R.id.flHeader, 3);
        sViewsWithIds.put(R.id.ivHeader, 4);
        sViewsWithIds.put(R.id.tvVName, 5);
        sViewsWithIds.put(R.id.ivHeader2, 6);
        sViewsWithIds.put(R.id.tvVisitorDate, 7);
        sViewsWithIds.put(R.id.llVisitorMessage, 8);
        sViewsWithIds.put(R.id.tvVisitorMessage, 9);
        sViewsWithIds.put(R.id.vVisitorMessage, 10);
        sViewsWithIds.put(R.id.tvVisitorMessage2, 11);
        sViewsWithIds.put(R.id.tvVisitorSee, 12);
        sViewsWithIds.put(R.id.rlVisitorFile, 13);
        sViewsWithIds.put(R.id.flVisitorFileHeader, 14);
        sViewsWithIds.put(R.id.ivVisitorFileHeader, 15);
        sViewsWithIds.put(R.id.tvVFileName, 16);
        sViewsWithIds.put(R.id.ivVisitorFileHeader2, 17);
        sViewsWithIds.put(R.id.tvVisitorFileDate, 18);
        sViewsWithIds.put(R.id.llVisitorFile, 19);
        sViewsWithIds.put(R.id.ivVisitorFileLogo, 20);
        sViewsWithIds.put(R.id.tvVisitorFileName, 21);
        sViewsWithIds.put(R.id.rlVisitorPic, 22);
        sViewsWithIds.put(R.id.flVisitorPicHeader, 23);
        sViewsWithIds.put(R.id.ivVisitorPicHeader, 24);
        sViewsWithIds.put(R.id.tvVisitorPicName, 25);
        sViewsWithIds.put(R.id.tvVisitorPicDate, 26);
        sViewsWithIds.put(R.id.ivVisitorPic, 27);
        sViewsWithIds.put(R.id.rlVisitorVoice, 28);
        sViewsWithIds.put(R.id.flVisitorVoiceHeader, 29);
        sViewsWithIds.put(R.id.ivVisitorVoiceHeader, 30);
        sViewsWithIds.put(R.id.tvVisitorVoiceName, 31);
        sViewsWithIds.put(R.id.tvVisitorVoiceDate, 32);
        sViewsWithIds.put(R.id.Img_voice_anim, 33);
        sViewsWithIds.put(R.id.Tv_voiceLength, 34);
        sViewsWithIds.put(R.id.rlVisitorVideo, 35);
        sViewsWithIds.put(R.id.flVisitorVideoHeader, 36);
        sViewsWithIds.put(R.id.ivVisitorVideoHeader, 37);
        sViewsWithIds.put(R.id.tvVisitorVideoName, 38);
        sViewsWithIds.put(R.id.tvVisitorVideoDate, 39);
        sViewsWithIds.put(R.id.LL_video, 40);
        sViewsWithIds.put(R.id.ivVisitorVideo, 41);
        sViewsWithIds.put(R.id.rlServiceMessage, 42);
        sViewsWithIds.put(R.id.ivServiceHeader, 43);
        sViewsWithIds.put(R.id.tvServiceDate, 44);
        sViewsWithIds.put(R.id.tvServiceState, 45);
        sViewsWithIds.put(R.id.tvServiceWithdrawState, 46);
        sViewsWithIds.put(R.id.llServiceMessage, 47);
        sViewsWithIds.put(R.id.llServiceMessageBg, 48);
        sViewsWithIds.put(R.id.tvServiceMessage, 49);
        sViewsWithIds.put(R.id.vServiceMessage, 50);
        sViewsWithIds.put(R.id.tvServiceMessage2, 51);
        sViewsWithIds.put(R.id.tvServiceSee, 52);
        sViewsWithIds.put(R.id.rlServiceFile, 53);
        sViewsWithIds.put(R.id.ivServiceFileHeader, 54);
        sViewsWithIds.put(R.id.ivServiceFileHeader2, 55);
        sViewsWithIds.put(R.id.tvServiceFileDate, 56);
        sViewsWithIds.put(R.id.tvServiceFileState, 57);
        sViewsWithIds.put(R.id.tvServiceFileWithdrawState, 58);
        sViewsWithIds.put(R.id.llServiceFile, 59);
        sViewsWithIds.put(R.id.ivServiceFileLogo, 60);
        sViewsWithIds.put(R.id.tvServiceFileName, 61);
        sViewsWithIds.put(R.id.rlServicePic, 62);
        sViewsWithIds.put(R.id.ivServicePicHeader, 63);
        sViewsWithIds.put(R.id.tvServicePicDate, 64);
        sViewsWithIds.put(R.id.tvServicePicState, 65);
        sViewsWithIds.put(R.id.tvServicePicWithdrawState, 66);
        sViewsWithIds.put(R.id.ivServicePic, 67);
        // tvWarn takes the last slot, 68, which is why the array size is 69.
        sViewsWithIds.put(R.id.tvWarn, 68);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Takes a root view already inflated from the layout; mapBindings walks that tree once and
     * returns the filled slot array for the private constructor.
     */
    public ItemChatMessageUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 69 is slot 0 for the root plus the 68 table entries; an index from the table at
        // or above this size would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes views in its own parameter order, not in slot order: the first argument
     * is slot 33 (Img_voice_anim) and the second is slot 40 (LL_video), so changing one side
     * without the other hands a field the wrong view.
     */
    private ItemChatMessageUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, so no field listener is set up. Each cast
        // must match the view class in the layout: slots 27, 41 and 67 are cast to
        // RoundedImageView and slots 1, 10 and 50 only to View, and a mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[33]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[43]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[67]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[27]
            , (android.widget.ImageView) bindings[24]
            , (me.brarodex.youtochat.view.RoundedImageView) bindings[41]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[68]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[10]
            );
        // Slot 0 holds the root FrameLayout, which is not among the parent's arguments, so this
        // class keeps its own reference.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag records this binding on the root,
        // where DataBindingUtil can later look it up.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned; it turns the all-ones start value of the mask into
        // 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Java does not make plain long writes atomic, so all three methods read and write the
        // mask under this same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules executePendingBindings instead of running the pass
        // at once, so several calls before the next frame lead to one pass.
        requestRebind();
    }

    /**
     * Returns true from construction or from any invalidateAll until the next executeBindings;
     * right after the constructor the mask is 0x1, so the result is true.
     */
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
        // With zero local fields registered, no field change is ever reported as handled.
        return false;
    }

    /**
     * Zeroes the mask, which turns hasPendingBindings false, and touches no view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
