/*
 * Gives typed access to the ten views of the item_chat_visitor_message layout, including two
 * message texts, a text named tvVisitorSee and a plain View, vVisitorMessage. The static inflate
 * overloads build the layout, and the bind overloads wrap a view already built from it. Each
 * component-free form adds DataBindingUtil's default component and calls the deprecated form,
 * which in turn calls ViewDataBinding with the layout id. A subclass passes every view through the
 * protected constructor, and the fields are never reassigned.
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
public abstract class ItemChatVisitorMessageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout LLVisitor;
    @NonNull
    public final TextView TvVisitorName;
    @NonNull
    public final me.brarodex.youtochat.view.myround.RoundImageView ivHeader;
    @NonNull
    public final android.widget.LinearLayout llVisitorMessage;
    @NonNull
    public final TextView tvVName;
    @NonNull
    public final TextView tvVisitorDate;
    @NonNull
    public final TextView tvVisitorMessage;
    @NonNull
    public final TextView tvVisitorMessage2;
    @NonNull
    public final TextView tvVisitorSee;
    /**
     * Typed only as View, so code needing a subclass method must cast it.
     */
    @NonNull
    public final View vVisitorMessage;

    /**
     * Ten views are passed in this order. The subclass's casts must follow it exactly, or a view
     * will land in the wrong field or fail its cast.
     */
    protected ItemChatVisitorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout LLVisitor, TextView TvVisitorName, me.brarodex.youtochat.view.myround.RoundImageView ivHeader
        , android.widget.LinearLayout llVisitorMessage, TextView tvVName, TextView tvVisitorDate
        , TextView tvVisitorMessage, TextView tvVisitorMessage2, TextView tvVisitorSee
        , View vVisitorMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LLVisitor = LLVisitor;
        this.TvVisitorName = TvVisitorName;
        this.ivHeader = ivHeader;
        this.llVisitorMessage = llVisitorMessage;
        this.tvVName = tvVName;
        this.tvVisitorDate = tvVisitorDate;
        this.tvVisitorMessage = tvVisitorMessage;
        this.tvVisitorMessage2 = tvVisitorMessage2;
        this.tvVisitorSee = tvVisitorSee;
        this.vVisitorMessage = vVisitorMessage;
    }
    @NonNull
    public static ItemChatVisitorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatVisitorMessageBinding>inflateInternal(inflater, R.layout.item_chat_visitor_message, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatVisitorMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Both no-parent paths end here with null and false.
        return ViewDataBinding.<ItemChatVisitorMessageBinding>inflateInternal(inflater, R.layout.item_chat_visitor_message, null, false, component);
    }
    @NonNull
    public static ItemChatVisitorMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast to this type.
        return (ItemChatVisitorMessageBinding)bind(component, view, R.layout.item_chat_visitor_message);
    }
}
