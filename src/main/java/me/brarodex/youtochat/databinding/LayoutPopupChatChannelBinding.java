/*
 * Exposes the views of the layout_popup_chat_channel layout: a LinearLayout container, an
 * EmptyRecyclerView list and two SuperTextViews. The final fields are set once through the
 * protected constructor. Overloads without a component use DataBindingUtil.getDefaultComponent()
 * and forward to deprecated variants that give the fixed layout id to ViewDataBinding's
 * inflateInternal or bind.
 */
package me.brarodex.youtochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.view.recyclerView.EmptyRecyclerView;

@SuppressWarnings("unchecked")
public abstract class LayoutPopupChatChannelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout FrContent;
    /**
     * Typed as this app's EmptyRecyclerView rather than the plain RecyclerView.
     */
    @NonNull
    public final EmptyRecyclerView RvAccountGroup;
    @NonNull
    public final SuperTextView TvDone;
    @NonNull
    public final SuperTextView TvReset;

    /**
     * TvDone comes before TvReset here, and both are SuperTextView, so subclasses must pass them
     * in this order or the two fields swap without any compile error.
     */
    protected LayoutPopupChatChannelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout FrContent, EmptyRecyclerView RvAccountGroup, SuperTextView TvDone
        , SuperTextView TvReset) {
        super(_bindingComponent, _root, _localFieldCount);
        this.FrContent = FrContent;
        this.RvAccountGroup = RvAccountGroup;
        this.TvDone = TvDone;
        this.TvReset = TvReset;
    }
    @NonNull
    public static LayoutPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root sets the layout params and, with attachToRoot true, becomes the parent.
        return ViewDataBinding.<LayoutPopupChatChannelBinding>inflateInternal(inflater, R.layout.layout_popup_chat_channel, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPopupChatChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated container is returned detached.
        return ViewDataBinding.<LayoutPopupChatChannelBinding>inflateInternal(inflater, R.layout.layout_popup_chat_channel, null, false, component);
    }
    @NonNull
    public static LayoutPopupChatChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutPopupChatChannelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning the binding tied to
        // layout_popup_chat_channel.
        return (LayoutPopupChatChannelBinding)bind(component, view, R.layout.layout_popup_chat_channel);
    }
}
