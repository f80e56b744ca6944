/*
 * Holds typed references to the views of the item_chat_visitor_audio layout and creates them by
 * inflating that layout or by wrapping a view already inflated from it. Each factory that takes no
 * component fills in DataBindingUtil's default component and hands off to its deprecated twin.
 * Only those twins call into ViewDataBinding with the layout id. A subclass supplies every view
 * through the protected constructor, so each final field is set exactly once.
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
public abstract class ItemChatVisitorAudioBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ImgVoiceAnim;
    @NonNull
    public final android.widget.FrameLayout LLVisitor;
    @NonNull
    public final android.widget.LinearLayout LLVisitorAudio;
    @NonNull
    public final TextView TvVisitorName;
    @NonNull
    public final TextView TvVoiceLength;
    @NonNull
    public final me.brarodex.youtochat.view.myround.RoundImageView ivHeader;
    @NonNull
    public final TextView tvVName;
    @NonNull
    public final TextView tvVisitorDate;

    /**
     * Subclasses must pass the views in this parameter order, which is not the order of their
     * slots in the mapped-views array. The int goes to ViewDataBinding as the count of observable
     * fields it tracks.
     */
    protected ItemChatVisitorAudioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ImgVoiceAnim, android.widget.FrameLayout LLVisitor, android.widget.LinearLayout LLVisitorAudio
        , TextView TvVisitorName, TextView TvVoiceLength, me.brarodex.youtochat.view.myround.RoundImageView ivHeader
        , TextView tvVName, TextView tvVisitorDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ImgVoiceAnim = ImgVoiceAnim;
        this.LLVisitor = LLVisitor;
        this.LLVisitorAudio = LLVisitorAudio;
        this.TvVisitorName = TvVisitorName;
        this.TvVoiceLength = TvVoiceLength;
        this.ivHeader = ivHeader;
        this.tvVName = tvVName;
        this.tvVisitorDate = tvVisitorDate;
    }
    @NonNull
    public static ItemChatVisitorAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatVisitorAudioBinding>inflateInternal(inflater, R.layout.item_chat_visitor_audio, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatVisitorAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the view is never attached here, whatever the component.
        return ViewDataBinding.<ItemChatVisitorAudioBinding>inflateInternal(inflater, R.layout.item_chat_visitor_audio, null, false, component);
    }
    @NonNull
    public static ItemChatVisitorAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatVisitorAudioBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatVisitorAudioBinding)bind(component, view, R.layout.item_chat_visitor_audio);
    }
}
