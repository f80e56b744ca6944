/*
 * Loads remote images into ImageView instances through Glide, with center cropping and optionally
 * rounded corners, per-corner radii or a circle crop. The lazily created single instance holds no
 * state. The short loadImage and loadCircle overloads fill in 0 for the placeholder resource or
 * radius and delegate to the full versions.
 */
package me.brarodex.youtochat.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadUtil {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     * The second null check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    private volatile static ImageLoadUtil instance = null;

    private ImageLoadUtil() {
    }

    public static ImageLoadUtil getInstance() {
        if (instance == null) {
            synchronized (ImageLoadUtil.class) {
                if (instance == null) {
                    instance = new ImageLoadUtil();
                }
            }
        }
        return instance;
    }

    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, 0);
    }

    public void loadImage(ImageView imageView, String url, int resId) {
        loadImage(imageView, url, resId, 0);
    }

    public void loadImage(int radius, ImageView imageView, String url) {
        loadImage(imageView, url, 0, radius);
    }

    public void loadImage(ImageView imageView, String url, int resId, int radius) {
        RequestOptions options = new RequestOptions();
        // A radius above 0 center-crops first and then rounds the corners by radius pixels; 0 or
        // less only center-crops. The same resId shows while loading and on failure.
        options.transform((radius > 0) ?
                new MultiTransformation(new CenterCrop(), new RoundedCorners(radius)) :
                new CenterCrop());
        options.error(resId);
        options.placeholder(resId);
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * The four radii go clockwise starting at top-left, the order GranularRoundedCorners takes
     * them in, so 20, 20, 0, 0 rounds only the top edge.
     */
    public void loadCircle(ImageView imageView, String url, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        List<Transformation<Bitmap>> transaction = new ArrayList<>();
        Transformation<Bitmap> cornersTransform =
                new GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft);
        // A single transform rounds each corner with its own radius. No placeholder or error
        // image is set here.
        transaction.add(cornersTransform);
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new MultiTransformation<>(transaction));
        Glide.with(imageView).load(url).apply(requestOptions).into(imageView);
    }

    public void loadCircle(ImageView imageView, String url) {
        loadCircle(imageView, url, 0);
    }

    public void loadCircle(ImageView imageView, String url, int resId) {
        // resId serves as both the placeholder and the error image, and circleCrop cuts the loaded
        // image to a circle.
        RequestOptions requestOptions =
                RequestOptions.centerCropTransform()
                        .placeholder(resId).error(resId).circleCrop(); // 圆形变换;
        Glide.with(imageView).load(url).apply(requestOptions).into(imageView);
    }
}
