/*
 * Callback contract for being told when a drawable is attached, detached or invalidated.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableListener {
  void onDrawableAttached(Drawable drawable);

  void onDrawableDetached(Drawable drawable);

  void onDrawableInvalidated(Drawable drawable);
}
