package com.gardalin.benifitshare.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView through Glide: as is, fit to the view, or cut to a circle.
 */
public class GlideUtil {

    public static void loadImg(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).into(iv);
    }

    public static void loadImgFitCenter(Context context, ImageView iv, String url) {
        Glide.with(context).load(url).fitCenter().into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).circleCrop().into(iv);
    }
}
