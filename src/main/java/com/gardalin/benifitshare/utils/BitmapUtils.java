package com.gardalin.benifitshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Writes bitmaps into the device's picture store.
 */
public class BitmapUtils {

    /** Saves bmp as a JPEG named name in MediaStore.Images; returns its URI, or null on failure. */
    public static String saveBmp2Gallery(Bitmap bmp, String name, Context context) {
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, name, null);
        Log.d("BitmapUtils", "saveBmp2Gallery: " + uri);
        return uri;
    }
}
