/*
 * Builds a horizontal row of white text items on a dark rounded background and shows it in a
 * focusable PopupWindow whose bottom centre sits at the given screen point. The listener can veto
 * the popup. Tapping an item reports the item's index and then dismisses the popup. Each call
 * builds a new window.
 */
package me.brarodex.youtochat.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A row of menu items in a popup, shown above a screen point over the long-pressed view.
 */
public class PopupList {
    private final Context mContext;
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        mContext = context;
    }

    /**
     * rawX/rawY: the screen point the popup's bottom centre is placed at.
     */
    public void showPopupListWindow(View anchorView, int contextPosition, float rawX, float rawY,
                                    List<String> popupItemList, PopupListListener popupListListener) {
        // With a null listener the popup always shows; the anchor view is passed as both view
        // arguments.
        if (popupListListener != null && !popupListListener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        // Padding and corner radius are given in dp and scaled by density; at density 2.0, 16dp of
        // padding becomes 32px.
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setBackground(new RoundedCornerDrawable(Color.parseColor("#CC000000"), (int) (5 * density)));
        for (int i = 0; i < popupItemList.size(); i++) {
            final int position = i;
            TextView textView = new TextView(mContext);
            textView.setText(popupItemList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(14);
            textView.setPadding((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
            textView.setOnClickListener(v -> {
                if (popupListListener != null) {
                    popupListListener.onPopupListClick(anchorView, contextPosition, position);
                }
                // mPopupWindow is assigned below, before any tap can arrive, and refers to the
                // window built by the latest call.
                mPopupWindow.dismiss();
            });
            layout.addView(textView);
        }
        // The layout is measured before showing so the offset below can use its size.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // Example: a press at (500, 800) with a 300x60 popup places its top-left corner at (350,
        // 740).
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START,
                (int) rawX - layout.getMeasuredWidth() / 2, (int) rawY - layout.getMeasuredHeight());
    }

    public interface PopupListListener {
        /**
         * Return false to not show the popup.
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
