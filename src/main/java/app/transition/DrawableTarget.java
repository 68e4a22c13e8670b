/*
 * Receiver of transition results that also exposes the drawable it currently shows.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.drawable.DrawableListener;

public interface DrawableTarget extends DrawableListener {
    Drawable getDrawable();
}
