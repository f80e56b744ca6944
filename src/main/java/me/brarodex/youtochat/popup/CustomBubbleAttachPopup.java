/*
 * Shows an error text in a white, rounded bubble popup with a small arrow, attached to an anchor
 * view through the XPopup bubble base class. The constructor only stores the text. onCreate styles
 * the bubble using dp-converted sizes, shifts the popup and its arrow, and then writes the text
 * into the inflated layout, so the layout returned by getImplLayoutId must contain a TextView with
 * id tv.
 */
package me.brarodex.youtochat.popup;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import me.brarodex.youtochat.R;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    private final String mError;

    public CustomBubbleAttachPopup(Context context, String error) {
        super(context);
        this.mError = error;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //设置气泡颜色
        setBubbleBgColor(Color.parseColor("#FFFFFF"));
        //设置阴影
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(), 6));
        setBubbleShadowColor(Color.parseColor("#f9f9f9"));
        //设置箭头尺寸
        setArrowWidth(XPopupUtils.dp2px(getContext(), 12));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 5));
        // 设置容器圆角
        setBubbleRadius(XPopupUtils.dp2px(getContext(), 4));
        // 设置箭头圆角
        setArrowRadius(XPopupUtils.dp2px(getContext(), 2));
        // 右偏移
        bubbleContainer.arrowOffset = -100;
        // Unlike the dp-converted sizes above, both offsets are raw pixels. The arrow offset is
        // the negative of the popup's horizontal offset.
        defaultOffsetX = 100;
        TextView tv = findViewById(R.id.tv);
        tv.setText(mError);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup;
    }

}
