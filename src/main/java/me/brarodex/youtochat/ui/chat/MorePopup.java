/*
 * A popup window that shows the pop_chat_more layout, set when the popup is constructed.
 */
package me.brarodex.youtochat.ui.chat;

import android.content.Context;

import me.brarodex.youtochat.R;

import razerdp.basepopup.BasePopupWindow;

public class MorePopup extends BasePopupWindow {
    public MorePopup(Context context) {
        super(context);
        setContentView(R.layout.pop_chat_more);
    }
}
