/*
 * Lets the banner library load each image through MyProtocol.loadImage with FIT_XY scaling and
 * R.mipmap.image. The context must be an Activity for the cast to succeed.
 */
package com.altetro.app.widget;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.altetro.app.R;
import com.altetro.app.base.MyProtocol;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
            MyProtocol.loadImage((Activity) context, path, R.mipmap.image, ImageView.ScaleType.FIT_XY, imageView);
    }
}
