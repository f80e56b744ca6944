package me.brarodex.youtochat.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/**
 * Loads the full-size image of the XPopup image viewer with Glide.
 */
public class LargeImgLoader implements XPopupImageLoader {

    @Override
    public void loadImage(Object uri, ImageView imageView) {
        Glide.with(imageView).load(uri).into(imageView);
    }
}
