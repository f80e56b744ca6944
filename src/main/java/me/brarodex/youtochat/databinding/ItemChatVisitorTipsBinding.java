/*
 * Exposes the warning TextView of the item_chat_visitor_tips layout and gives static ways to
 * inflate or bind it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, which hands the
 * fixed layout id to ViewDataBinding's inflateInternal or bind.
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
public abstract class ItemChatVisitorTipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvWarn;

    /**
     * Subclasses set tvWarn once here; _localFieldCount goes to ViewDataBinding as the number of
     * observed fields.
     */
    protected ItemChatVisitorTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvWarn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWarn = tvWarn;
    }
    @NonNull
    public static ItemChatVisitorTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed; root only sets the parent used for layout params and, when
        // attachToRoot is true, the view the result is added to.
        return ViewDataBinding.<ItemChatVisitorTipsBinding>inflateInternal(inflater, R.layout.item_chat_visitor_tips, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatVisitorTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root detached for the caller
        // to add.
        return ViewDataBinding.<ItemChatVisitorTipsBinding>inflateInternal(inflater, R.layout.item_chat_visitor_tips, null, false, component);
    }
    @NonNull
    public static ItemChatVisitorTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatVisitorTipsBinding)bind(component, view, R.layout.item_chat_visitor_tips);
    }
}
