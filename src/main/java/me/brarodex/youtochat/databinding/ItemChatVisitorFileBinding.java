/*
 * Gives typed access to the views of the item_chat_visitor_file layout, which has a file-name text
 * in place of the audio item's voice views and no header image. Instances come from two entry
 * points: inflate overloads, which build a new view tree, and bind overloads, which wrap an
 * existing one. Both resolve a missing component to DataBindingUtil's default and end in
 * ViewDataBinding's inflateInternal or bind with this layout's id. The subclass fills the six view
 * fields through the protected constructor.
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
public abstract class ItemChatVisitorFileBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout LLVisitor;
    @NonNull
    public final android.widget.LinearLayout LLVisitorFile;
    @NonNull
    public final TextView TvVisitorName;
    @NonNull
    public final TextView tvVName;
    @NonNull
    public final TextView tvVisitorDate;
    @NonNull
    public final TextView tvVisitorFileName;

    /**
     * The parameter order here fixes how the subclass must order its casts, and it differs from
     * the slot numbers used when the views are mapped.
     */
    protected ItemChatVisitorFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout LLVisitor, android.widget.LinearLayout LLVisitorFile, TextView TvVisitorName
        , TextView tvVName, TextView tvVisitorDate, TextView tvVisitorFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.LLVisitor = LLVisitor;
        this.LLVisitorFile = LLVisitorFile;
        this.TvVisitorName = TvVisitorName;
        this.tvVName = tvVName;
        this.tvVisitorDate = tvVisitorDate;
        this.tvVisitorFileName = tvVisitorFileName;
    }
    @NonNull
    public static ItemChatVisitorFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatVisitorFileBinding>inflateInternal(inflater, R.layout.item_chat_visitor_file, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatVisitorFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemChatVisitorFileBinding>inflateInternal(inflater, R.layout.item_chat_visitor_file, null, false, component);
    }
    @NonNull
    public static ItemChatVisitorFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorFileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id matching this binding's type.
        return (ItemChatVisitorFileBinding)bind(component, view, R.layout.item_chat_visitor_file);
    }
}
