/*
 * Blurs each image with a box blur of radius 25 into a new bitmap, ignoring the pool; every
 * instance is equal and they all share one cache key.
 */
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zhouwei.blurlibrary.EasyBlur;

import java.security.MessageDigest;

/** Stand-in for glide-transformations' BlurTransformation: a radius 25 blur through EasyBlur. */
public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 25;
    private static final String ID = "jp.wasabeef.glide.transformations.BlurTransformation." + RADIUS;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return EasyBlur.with(null).bitmap(toTransform).radius(RADIUS).blur();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
