/*
 * Keeps a map of image assets for a drawable and lets bitmaps be set on them by id, under one
 * static lock. When the drawable callback is a View, the constructor takes that view's context and
 * uses the given map. Otherwise it logs a warning and falls back to a new empty map with no
 * context.
 */
package app.lottie;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import asset.ImageAsset;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public final class ImageAssetManager {
    /**
     * Static, so bitmap writes from every manager instance serialize on the same monitor.
     */
    public static final Object lock = new Object();
    public final String imageFolder;
    public final Map images;
    public final Context context;

    public ImageAssetManager(Drawable.Callback callback, Map images) {
        // the image folder is always null here, so this branch never runs
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }

        this.imageFolder = null;
        if (callback instanceof View) {
            this.context = ((View) callback).getContext();
            this.images = images;
            return;
        }
        Logger.warning("LottieDrawable must be inside of a view for images to work.");
        this.images = new HashMap();
        this.context = null;
    }

    /**
     * Looks up the asset by id, then assigns its bitmap. An id missing from the map gives null
     * from get, so the assignment throws NullPointerException; with the empty fallback map, this
     * happens for every id.
     */
    public final void setBitmap(String id, Bitmap bitmap) {
        synchronized (ImageAssetManager.lock) {
            ((ImageAsset) images.get(id)).bitmap = bitmap;
        }
    }
}
