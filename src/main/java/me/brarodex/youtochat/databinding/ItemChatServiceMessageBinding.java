/*
 * Declares final references to ten views of the item_chat_service_message layout, including one
 * typed as plain View, along with the static inflate and bind entries for that layout. The inflate
 * overloads go through ViewDataBinding.inflateInternal with the layout id, and the bind overloads
 * go through ViewDataBinding.bind and cast the result to this type. Entries without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated variants.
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
public abstract class ItemChatServiceMessageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ImgError;
    @NonNull
    public final TextView TvServiceDate;
    @NonNull
    public final TextView TvServiceName;
    @NonNull
    public final android.widget.LinearLayout llServiceMessageBg;
    @NonNull
    public final TextView tvServiceMessage;
    @NonNull
    public final TextView tvServiceMessage2;
    @NonNull
    public final TextView tvServiceSee;
    @NonNull
    public final TextView tvServiceState;
    @NonNull
    public final TextView tvServiceWithdrawState;
    /**
     * Typed only as View, so any view class in the layout fits this field.
     */
    @NonNull
    public final View vServiceMessage;

    /**
     * Argument order decides which view lands in which field; a subclass passing two of the
     * TextViews in swapped positions still compiles but ties each view to the other's name.
     */
    protected ItemChatServiceMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ImgError, TextView TvServiceDate, TextView TvServiceName
        , android.widget.LinearLayout llServiceMessageBg, TextView tvServiceMessage, TextView tvServiceMessage2
        , TextView tvServiceSee, TextView tvServiceState, TextView tvServiceWithdrawState
        , View vServiceMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImgError = ImgError;
        this.TvServiceDate = TvServiceDate;
        this.TvServiceName = TvServiceName;
        this.llServiceMessageBg = llServiceMessageBg;
        this.tvServiceMessage = tvServiceMessage;
        this.tvServiceMessage2 = tvServiceMessage2;
        this.tvServiceSee = tvServiceSee;
        this.tvServiceState = tvServiceState;
        this.tvServiceWithdrawState = tvServiceWithdrawState;
        this.vServiceMessage = vServiceMessage;
    }
    @NonNull
    public static ItemChatServiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root, while false only borrows root's layout
        // params.
        return ViewDataBinding.<ItemChatServiceMessageBinding>inflateInternal(inflater, R.layout.item_chat_service_message, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatServiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent nothing is attached, and the layout_ attributes on the root are
        // dropped.
        return ViewDataBinding.<ItemChatServiceMessageBinding>inflateInternal(inflater, R.layout.item_chat_service_message, null, false, component);
    }
    @NonNull
    public static ItemChatServiceMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // Only for views inflated from item_chat_service_message; the cast holds when the lookup
        // yields a binding for that layout.
        return (ItemChatServiceMessageBinding)bind(component, view, R.layout.item_chat_service_message);
    }
}
