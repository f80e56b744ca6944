/*
 * Holds typed references to the seven views of the item_visitor layout: a header frame and image
 * plus five TextViews. Only the protected constructor sets the final fields. Static inflate and
 * bind overloads without a component supply DataBindingUtil.getDefaultComponent() and forward to
 * deprecated variants that call ViewDataBinding with the fixed layout id.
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
public abstract class ItemVisitorBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flHeader;
    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvVName;

    /**
     * Five TextView parameters sit side by side, so a misordered call compiles yet binds a field
     * to the wrong view; keep tvContent, tvContent2, tvName, tvName2, tvVName in this order.
     */
    protected ItemVisitorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flHeader, android.widget.ImageView ivHeader, TextView tvContent
        , TextView tvContent2, TextView tvName, TextView tvName2
        , TextView tvVName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHeader = flHeader;
        this.ivHeader = ivHeader;
        this.tvContent = tvContent;
        this.tvContent2 = tvContent2;
        this.tvName = tvName;
        this.tvName2 = tvName2;
        this.tvVName = tvVName;
    }
    @NonNull
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params and, when attachToRoot is true, the parent.
        return ViewDataBinding.<ItemVisitorBinding>inflateInternal(inflater, R.layout.item_visitor, root, attachToRoot, component);
    }
    @NonNull
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned view is detached.
        return ViewDataBinding.<ItemVisitorBinding>inflateInternal(inflater, R.layout.item_visitor, null, false, component);
    }
    @NonNull
    public static ItemVisitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemVisitorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning the binding registered for item_visitor.
        return (ItemVisitorBinding)bind(component, view, R.layout.item_visitor);
    }
}
