/*
 * Small Glide wrappers that load an image into an ImageView, tied to the view's context: plain,
 * with rounded corners, blurred, or cropped to a circle.
 */
package cn.veldania.bigwhale.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoad {

    /**
     * url is any model Glide accepts, such as a String URL or a resource id; only the circle
     * loader insists on a String.
     */
    public static void loadImg(ImageView img, Object url) {
        Glide.with(img.getContext()).load(url).into(img);
    }

    public static void loadRoundedImg(ImageView img, Object url) {
        Glide.with(img.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0)))
                .into(img);
    }

    public static void loadBlurImg(ImageView img, Object url) {
        Glide.with(img.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                .into(img);
    }

    public static void loadCircleImg(ImageView img, String url) {
        // Circle loads skip both disk and memory caches, so each call fetches the URL again and a
        // changed image at the same address shows up.
        RequestOptions options = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(img.getContext())
                .load(url)
                .apply(options)
                .into(img);
    }

}
