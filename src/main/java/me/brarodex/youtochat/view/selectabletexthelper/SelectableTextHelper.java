/*
 * Highlights the whole text of a TextView and shows the caller's operate view with an arrow image
 * in a reused popup above the press point. copyText copies the remembered text, and dismiss
 * removes the highlight and hides the popup. Only one selection is kept at a time.
 */
package me.brarodex.youtochat.view.selectabletexthelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Selects the whole text of a long-pressed TextView and shows an operate view (copy, withdraw...)
 * with an arrow above the press point.
 */
public class SelectableTextHelper {
    private final PopupWindow mPopupWindow;
    private final int mWidth;
    /**
     * One span instance serves every selection; resetSelectionInfo removes it from the previous
     * text before it is set on the next one.
     */
    private final BackgroundColorSpan mSpan = new BackgroundColorSpan(Color.parseColor("#663F8CFF"));
    private TextView mTextView;
    private CharSequence mSelectText;

    public SelectableTextHelper(View operateView, int width, int arrowRes) {
        mWidth = width;
        LinearLayout layout = new LinearLayout(operateView.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(operateView, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView arrow = new ImageView(operateView.getContext());
        arrow.setImageResource(arrowRes);
        layout.addView(arrow);
        // The popup is neither focusable nor outside-touchable, so it stays up until
        // hideSelectView or dismiss is called.
        mPopupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * x, y: the press point inside textView.
     */
    public void showSelectView(TextView textView, int x, int y) {
        resetSelectionInfo();
        mTextView = textView;
        mSelectText = textView.getText();
        // Only Spannable text can be highlighted; other text is still remembered for copying but
        // is not coloured.
        if (mSelectText instanceof Spannable) {
            ((Spannable) mSelectText).setSpan(mSpan, 0, mSelectText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        View content = mPopupWindow.getContentView();
        // Measured at the fixed width so its height, arrow included, is known for placement.
        content.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        textView.getLocationOnScreen(location);
        // Dismissing first lets a second long press move a popup that is already showing.
        mPopupWindow.dismiss();
        // Example: a TextView at screen (40, 600), a press at (100, 30), width 200 and height 80
        // place the popup at (40, 550).
        mPopupWindow.showAtLocation(textView, Gravity.TOP | Gravity.START,
                location[0] + x - mWidth / 2, location[1] + y - content.getMeasuredHeight());
    }

    public void copyText() {
        if (mTextView != null && mSelectText != null) {
            ClipboardManager clipboard = (ClipboardManager) mTextView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(mSelectText, mSelectText.toString()));
        }
    }

    public void resetSelectionInfo() {
        if (mSelectText instanceof Spannable) {
            ((Spannable) mSelectText).removeSpan(mSpan);
        }
        mSelectText = null;
    }

    public void hideSelectView() {
        mPopupWindow.dismiss();
    }

    public void dismiss() {
        resetSelectionInfo();
        hideSelectView();
    }
}
