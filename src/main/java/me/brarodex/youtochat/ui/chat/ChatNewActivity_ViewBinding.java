/*
 * Connects ChatNewActivity's view fields and two click handlers to views found by id in its
 * layout, and releases them again. The constructor looks up each required view from a source view,
 * by default the window's decor view, stores it in the activity's fields, and routes clicks on the
 * llCarme and llFile views to the activity methods of the same names. unbind nulls those fields
 * and removes both listeners, and may run only once.
 */
package me.brarodex.youtochat.ui.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.brarodex.youtochat.R;
import me.brarodex.youtochat.keyboard.view.CExpressionPanel;
import me.brarodex.youtochat.keyboard.view.CInputPanel;
import me.brarodex.youtochat.keyboard.view.CMorePanel;

public class ChatNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ChatNewActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners; view7f0a024c holds
     * the llCarme view and view7f0a0255 the llFile view.
     */
    private View view7f0a0255;
    private View view7f0a024c;

    public ChatNewActivity_ViewBinding(ChatNewActivity target) {
        // Searches the decor view, so the activity's content must already be set; findRequiredView
        // throws if a required id is not found.
        this(target, target.getWindow().getDecorView());
    }

    public ChatNewActivity_ViewBinding(final ChatNewActivity target, View source) {
        this.target = target;

        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", FrameLayout.class);
        target.layout_body = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'layout_body'", FrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.chat_input_panel = Utils.findRequiredViewAsType(source, R.id.chat_input_panel, "field 'chat_input_panel'", CInputPanel.class);
        target.expression_panel = Utils.findRequiredViewAsType(source, R.id.expression_panel, "field 'expression_panel'", CExpressionPanel.class);
        target.more_panel = Utils.findRequiredViewAsType(source, R.id.more_panel, "field 'more_panel'", CMorePanel.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llCarme, "method 'llCarme'");
        view7f0a024c = view;
        // DebouncingOnClickListener drops a click that arrives too soon after an earlier one,
        // which keeps a quick double tap from calling llCarme twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llCarme();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFile, "method 'llFile'");
        view7f0a0255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llFile();
            }
        });
    }

    @Override
    public void unbind() {
        ChatNewActivity target = this.target;
        // A second unbind call throws here rather than acting on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRoot = null;
        target.layout_body = null;
        target.rv = null;
        target.chat_input_panel = null;
        target.expression_panel = null;
        target.more_panel = null;

        // Removing the listeners drops their references to the activity, and both view fields are
        // then cleared.
        view7f0a024c.setOnClickListener(null);
        view7f0a024c = null;
        view7f0a0255.setOnClickListener(null);
        view7f0a0255 = null;
    }
}
