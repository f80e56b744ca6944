/*
 * Holds typed references to the views of the item_chat_visitor_video layout: two frames, three
 * TextViews and two round image views. The protected constructor is the only place the seven final
 * fields are set, and subclasses must pass views in its parameter order. The static inflate and
 * bind overloads without a component use DataBindingUtil.getDefaultComponent() and forward to
 * deprecated twins that call ViewDataBinding with the fixed layout id.
 */
package me.brarodex.youtochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.brarodex.youtochat.R;

@SuppressWarnings("unchecked")
public abstract class ItemChatVisitorVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout LLVisitor;
    @NonNull
    public final android.widget.FrameLayout LLVisitorVideo;
    @NonNull
    public final TextView TvVisitorName;
    @NonNull
    public final me.brarodex.youtochat.view.myround.RoundImageView ivHeader;
    @NonNull
    public final me.brarodex.youtochat.view.myround.RoundImageView ivVisitorVideo;
    @NonNull
    public final TextView tvVName;
    @NonNull
    public final TextView tvVisitorDate;

    /**
     * Parameters run LLVisitor, LLVisitorVideo, TvVisitorName, ivHeader, ivVisitorVideo, tvVName,
     * tvVisitorDate; the two FrameLayouts, the two RoundImageViews and the three TextViews each
     * share a type, so a swapped argument still compiles but binds the wrong view.
     */
    protected ItemChatVisitorVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout LLVisitor, android.widget.FrameLayout LLVisitorVideo, TextView TvVisitorName
        , me.brarodex.youtochat.view.myround.RoundImageView ivHeader, me.brarodex.youtochat.view.myround.RoundImageView ivVisitorVideo
        , TextView tvVName, TextView tvVisitorDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LLVisitor = LLVisitor;
        this.LLVisitorVideo = LLVisitorVideo;
        this.TvVisitorName = TvVisitorName;
        this.ivHeader = ivHeader;
        this.ivVisitorVideo = ivVisitorVideo;
        this.tvVName = tvVName;
        this.tvVisitorDate = tvVisitorDate;
    }
    @NonNull
    public static ItemChatVisitorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root sets the layout params and, when attachToRoot is true, becomes the new view's
        // parent.
        return ViewDataBinding.<ItemChatVisitorVideoBinding>inflateInternal(inflater, R.layout.item_chat_visitor_video, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatVisitorVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the returned view is detached and gets no parent layout params.
        return ViewDataBinding.<ItemChatVisitorVideoBinding>inflateInternal(inflater, R.layout.item_chat_visitor_video, null, false, component);
    }
    @NonNull
    public static ItemChatVisitorVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind maps view for item_chat_visitor_video, and the result is cast to this
        // type.
        return (ItemChatVisitorVideoBinding)bind(component, view, R.layout.item_chat_visitor_video);
    }
}
