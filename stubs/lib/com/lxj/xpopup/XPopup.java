// Stand-in for XPopup (com.lxj.xpopup.XPopup): its Builder sets up a popup and hands it back to be
// shown over the activity.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup hangs from. */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /** Popups here are always views over the activity's window. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        /** The popups here hold no input field to open the keyboard for. */
        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            return this;
        }

        /** No popup here reports its life to a callback (the app passes none). */
        public Builder setPopupCallback(XPopupCallback callback) {
            return this;
        }

        /** Dims what the popup covers. */
        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.atView = atView;
            popupView.hasShadowBg = hasShadowBg;
            return popupView;
        }

        /** A full-screen view of one image, loaded by the loader; srcView (the thumbnail) may be null. */
        public BasePopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return asCustom(new ImageViewerPopupView(context, url, imageLoader));
        }
    }
}
