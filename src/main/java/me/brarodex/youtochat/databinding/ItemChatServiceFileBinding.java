/*
 * Declares final references to the seven views of the item_chat_service_file layout, which a
 * subclass resolves, and offers static factories for the binding. The inflate overloads inflate
 * that layout through inflateInternal and return its binding. The bind overloads attach a binding
 * to a view already inflated from that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
public abstract class ItemChatServiceFileBinding extends ViewDataBinding {
    /**
     * All seven fields are final and are assigned only in the constructor, in its parameter order.
     */
    @NonNull
    public final android.widget.ImageView ImgError;
    @NonNull
    public final TextView TvServiceDate;
    @NonNull
    public final TextView TvServiceName;
    @NonNull
    public final android.widget.LinearLayout llServiceFile;
    @NonNull
    public final TextView tvServiceFileName;
    @NonNull
    public final TextView tvServiceFileState;
    @NonNull
    public final TextView tvServiceFileWithdrawState;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observable-field tracking; the subclass
     * passes 0.
     */
    protected ItemChatServiceFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ImgError, TextView TvServiceDate, TextView TvServiceName
        , android.widget.LinearLayout llServiceFile, TextView tvServiceFileName, TextView tvServiceFileState
        , TextView tvServiceFileWithdrawState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImgError = ImgError;
        this.TvServiceDate = TvServiceDate;
        this.TvServiceName = TvServiceName;
        this.llServiceFile = llServiceFile;
        this.tvServiceFileName = tvServiceFileName;
        this.tvServiceFileState = tvServiceFileState;
        this.tvServiceFileWithdrawState = tvServiceFileWithdrawState;
    }
    @NonNull
    public static ItemChatServiceFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view is returned unattached, although root still
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatServiceFileBinding>inflateInternal(inflater, R.layout.item_chat_service_file, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatServiceFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout_ attributes on the layout's root are ignored and
        // attaching the view is left to the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemChatServiceFileBinding>inflateInternal(inflater, R.layout.item_chat_service_file, null, false, component);
    }
    @NonNull
    public static ItemChatServiceFileBinding bind(@NonNull View view) {
        // For a view already inflated from item_chat_service_file; the cast assumes that the
        // binding found or made is of this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatServiceFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatServiceFileBinding)bind(component, view, R.layout.item_chat_service_file);
    }
}
