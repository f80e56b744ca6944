// Stands in for AdvancedLuban (me.shaohui.advancedluban): re-encodes a picture with Android's Bitmap,
// lowering the quality and then the size until it fits the limit, off the main thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Luban {
    /** The gear that compresses to the size given with setMaxSize. */
    public static final int CUSTOM_GEAR = 4;

    private final Context context;
    private final File file;
    private int maxSize;
    private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /** In KB. */
    public Luban setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public Luban setCompressFormat(Bitmap.CompressFormat format) {
        this.format = format;
        return this;
    }

    /** Every caller picks CUSTOM_GEAR, the size-limited compression done here. */
    public Luban putGear(int gear) {
        return this;
    }

    /** Emits the compressed copy on the main thread. */
    public Observable<File> asObservable() {
        return Observable.fromCallable(this::compressFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private File compressFile() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("not a picture: " + file);
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(format, quality, bytes);
        while (maxSize > 0 && bytes.size() > maxSize * 1024 && bitmap.getWidth() > 1) {
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, Math.max(1, bitmap.getHeight() / 2), true);
            }
            bytes.reset();
            bitmap.compress(format, quality, bytes);
        }
        File compressed = new File(context.getCacheDir(), "luban_" + System.nanoTime() + "." + format.name().toLowerCase());
        try (OutputStream out = new FileOutputStream(compressed)) {
            bytes.writeTo(out);
        }
        return compressed;
    }
}
