package cn.veldania.bigwhale.view;

import android.content.Context;
import android.widget.ImageView;

import cn.veldania.bigwhale.util.ImageLoad;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader that shows each image with rounded corners.
 */
public class CircularGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageLoad.loadRoundedImg(imageView, path);
    }
}
