/*
 * Loads an image into an ImageView through Glide. The three shorter overloads pass 0 for width and
 * height or null for the scale type and forward to the full method, which builds and starts the
 * request.
 */
package com.altetro.app.base;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.altetro.app.util.StringUtil;

public class MyProtocol {
	public static void loadImage(Activity mContext, Object imageUrl,
                                 int fallback, ImageView iv) {

		loadImage(mContext, imageUrl, 0, 0, fallback, null, iv);
	}

	public static void loadImage(Activity mContext, Object imageUrl,
                                 int fallback, ImageView.ScaleType scale, ImageView iv) {
		loadImage(mContext, imageUrl, 0, 0, fallback, scale, iv);
	}

	public static void loadImage(Activity mContext, Object imageUrl, int w,
                                 int h, int fallback, ImageView iv) {
		loadImage(mContext, imageUrl, w, h, fallback, null, iv);
	}

	public static void loadImage(Activity mContext, Object imageUrl, int w,
                                 int h, int fallback, ImageView.ScaleType scale, ImageView iv) {
		try {
			// String.valueOf turns a null imageUrl into the text "null", so StringUtil.isBlank
			// decides on that text; when the check fails, nothing is loaded and the scale type is
			// left as it was.
			if (!StringUtil.isBlank(String.valueOf(imageUrl))) {
				DrawableTypeRequest drawableTypeRequest = Glide
						.with(mContext.getApplicationContext()).load(imageUrl);
				// Both sizes must be nonzero to resize; 0 in either keeps Glide's own sizing.
				if (w != 0 && h != 0) {
					drawableTypeRequest.override(w, h);
				}
				if (scale == null) {
					iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				} else {
					iv.setScaleType(scale);
				}
				drawableTypeRequest.placeholder(fallback).error(fallback)
						.into(iv);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
