// Stand-in for XPopup's XPopupImageLoader (com.lxj.xpopup.interfaces): loads the image that the
// image viewer shows (util/LargeImgLoader).
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {

    void loadImage(Object uri, ImageView imageView);
}
