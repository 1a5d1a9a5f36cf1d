/*
 * Wraps Glide calls for showing an animated GIF resource in an ImageView and for clearing what
 * Glide loaded into a view.
 */
package com.oblafen.sitetv.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void showGif(Context context, ImageView view, @DrawableRes int drawable) {
        // Memory and disk caches are both bypassed, so each call decodes the GIF resource again.
        // centerInside scales it down to fit without cropping.
        Glide.with(context)
                .asGif()
                .load(drawable)
                .apply(RequestOptions
                        .centerInsideTransform()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    public static void clearView(Context context, ImageView view) {
        Glide.with(context).clear(view);
    }
}
