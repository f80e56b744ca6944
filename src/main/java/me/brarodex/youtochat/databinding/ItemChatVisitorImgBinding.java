/*
 * Exposes the views of the item_chat_visitor_img layout: a root FrameLayout, the image as a
 * RoundedImageView, a header as the separate RoundImageView class, and three texts. New views come
 * from the inflate overloads, and existing ones are wrapped by the bind overloads. The
 * component-free forms pass DataBindingUtil's default component to the deprecated ones, which call
 * ViewDataBinding with the layout id. Fields are final and are set only by the protected
 * constructor.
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
public abstract class ItemChatVisitorImgBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout LLVisitor;
    /**
     * This is the RoundedImageView from the view package, not the myround RoundImageView used for
     * ivHeader.
     */
    @NonNull
    public final me.brarodex.youtochat.view.RoundedImageView LLVisitorImg;
    @NonNull
    public final TextView TvVisitorName;
    @NonNull
    public final me.brarodex.youtochat.view.myround.RoundImageView ivHeader;
    @NonNull
    public final TextView tvVName;
    @NonNull
    public final TextView tvVisitorDate;

    /**
     * A subclass must supply arguments in exactly this order. The int becomes the count of
     * observable fields ViewDataBinding tracks.
     */
    protected ItemChatVisitorImgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout LLVisitor, me.brarodex.youtochat.view.RoundedImageView LLVisitorImg, TextView TvVisitorName
        , me.brarodex.youtochat.view.myround.RoundImageView ivHeader, TextView tvVName, TextView tvVisitorDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LLVisitor = LLVisitor;
        this.LLVisitorImg = LLVisitorImg;
        this.TvVisitorName = TvVisitorName;
        this.ivHeader = ivHeader;
        this.tvVName = tvVName;
        this.tvVisitorDate = tvVisitorDate;
    }
    @NonNull
    public static ItemChatVisitorImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatVisitorImgBinding>inflateInternal(inflater, R.layout.item_chat_visitor_img, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatVisitorImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated view carries no container layout parameters.
        return ViewDataBinding.<ItemChatVisitorImgBinding>inflateInternal(inflater, R.layout.item_chat_visitor_img, null, false, component);
    }
    @NonNull
    public static ItemChatVisitorImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorImgBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatVisitorImgBinding)bind(component, view, R.layout.item_chat_visitor_img);
    }
}
