/*
 * Builds and maintains the layered background drawable of a MaterialButton from shape, tint,
 * stroke, ripple and inset settings held in public fields. updateBackground assembles a filler
 * shape, a background shape and a ripple mask into either a RippleDrawable over an InsetDrawable
 * or an InsetDrawable over a LayerDrawable, installs it on the button and stores the root in
 * rippleLayer. getShapeLayer and getInnerShapeLayer find those shapes again by layer index, so
 * setShapeAppearance, setInsets and updateTint can change them in place; before the first
 * updateBackground both getters return null.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.core.view.ViewCompat;

import com.brabedor.datatransferapp.filesharing.R;
import com.google.android.material.button.MaterialButton;

import app.drawable.DrawableUtils;
import app.shape.MaterialShapeDrawable;
import app.shape.ShapeAppearanceModel;
import app.shape.ShapeLayer;
import app.shape.ShapeState;
import app.ui.ripple.ElevationDrawable;
import app.ui.ripple.RippleColors;
import app.ui.ripple.ShapeWrapper;
import app.ui.screens.ScreenComposables;

public final class MaterialButtonHelper {

    /**
     * True on API 22 and below, where setShapeAppearance rebuilds the whole background instead of
     * updating the installed shapes.
     */
    public static final boolean IS_LEGACY_API = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    /**
     * Selects the background layout; the index paths in both shape getters rely on
     * updateBackground having built the layout this same flag picks.
     */
    public static final boolean USE_LAYER_INSET = true;
    public final MaterialButton button;
    /**
     * Shape used for every MaterialShapeDrawable that updateBackground builds, and pushed into
     * installed layers by setShapeAppearance.
     */
    public ShapeAppearanceModel shapeAppearance;
    /**
     * Pixel insets read by updateBackground when it wraps the content in an InsetDrawable;
     * setInsets changes only top and bottom.
     */
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public int insetLeft;
    public int strokeWidth;
    public int cornerRadius;
    public ColorStateList strokeColor;
    public ColorStateList backgroundTint;
    public PorterDuff.Mode tintMode;
    public boolean useSurfaceColor = false;
    public ColorStateList rippleColor;
    public Drawable rippleMask;
    /**
     * Root of the tree last built by updateBackground; null until then, which makes both shape
     * getters return null.
     */
    public LayerDrawable rippleLayer;
    public boolean unusedFlagQ;
    public int unusedInt;
    /**
     * When true, setInsets and setShapeAppearance keep the installed background instead of
     * rebuilding it.
     */
    public boolean paddingUpdateSkipped = false;
    public boolean unusedFlagP = false;
    public boolean checkableFlag = true;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }
    /**
     * Returns layer 2 of the ripple layer if it has more than two layers, else layer 1,
     * or null if it has fewer than two layers.
     */
    public final ShapeLayer getInnerShapeLayer() {
        // In the ripple layout the RippleDrawable holds the inset content at index 0 and the mask
        // at index 1, so index 1 is taken; the three-layer layout keeps rippleMask at index 2.
        return rippleLayer != null && rippleLayer.getNumberOfLayers() > 1
                ? (rippleLayer.getNumberOfLayers() > 2
                ? (ShapeLayer) rippleLayer.getDrawable(2)
                : (ShapeLayer) rippleLayer.getDrawable(1))
                : null;
    }
    /**
     * Get the {@link MaterialShapeDrawable} at layer 0 or 1 of the background layers.
     *
     * @param forStroke if true, returns layer 0; if false, returns the background shape at layer 1.
     * @return the {@link MaterialShapeDrawable}, or null if there are no layers.
     */
    public final MaterialShapeDrawable getShapeLayer(boolean forStroke) {
        // Guards calls made before updateBackground has run.
        if (rippleLayer == null || rippleLayer.getNumberOfLayers() <= 0) {
            return null;
        }
        if (USE_LAYER_INSET) {
            // Layer 0 of the RippleDrawable is the InsetDrawable whose inner LayerDrawable holds
            // the filler at 0 and the background shape at 1.
            InsetDrawable insetDrawable = (InsetDrawable) rippleLayer.getDrawable(0);
            LayerDrawable layers = (LayerDrawable) insetDrawable.getDrawable();
            return (MaterialShapeDrawable) layers.getDrawable(forStroke ? 0 : 1);
        } else {
            // The plain layer list uses the same 0 and 1 indices, with the mask at 2.
            return (MaterialShapeDrawable) rippleLayer.getDrawable(forStroke ? 0 : 1);
        }
    }
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (IS_LEGACY_API && !paddingUpdateSkipped) {
            // Keep the padding across the background update.
            int paddingStart = ViewCompat.getPaddingStart(button);
            int paddingTop = button.getPaddingTop();
            int paddingEnd = ViewCompat.getPaddingEnd(button);
            int paddingBottom = button.getPaddingBottom();
            updateBackground();
            ViewCompat.setPaddingRelative(
                    button, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Updates the installed shapes in place; if nothing is built yet all three getters
            // return null and only the field changes, to be used by the next updateBackground.
            if (getShapeLayer(false) != null) {
                getShapeLayer(false).setShapeAppearanceModel(shapeAppearance);
            }
            if (getShapeLayer(true) != null) {
                getShapeLayer(true).setShapeAppearanceModel(shapeAppearance);
            }
            if (getInnerShapeLayer() != null) {
                getInnerShapeLayer().setShapeAppearanceModel(shapeAppearance);
            }
        }
    }

    public final void setInsets(int top, int bottom) {
        // Padding is read before anything changes, because updateBackground installs a new
        // background that can alter it.
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();
        // Padding moves by the inset delta: paddingTop 10 with insetTop going from 4 to 6 becomes
        // 10 + 6 - 4 = 12.
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        // Fields are set before updateBackground because it reads them when building the
        // InsetDrawable.
        insetBottom = bottom;
        insetTop = top;
        if (!paddingUpdateSkipped) {
            updateBackground();
        }
        // Padding still shifts when paddingUpdateSkipped keeps the old background and its old
        // insets.
        ViewCompat.setPaddingRelative(
                button,
                paddingStart,
                paddingTop + top - oldInsetTop,
                paddingEnd,
                paddingBottom + bottom - oldInsetBottom);
    }
    /**
     * Builds a fresh drawable tree from the current fields on each call and replaces rippleMask
     * and rippleLayer with the new parts.
     */
    public final void updateBackground() {
        // Background.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
        backgroundDrawable.initializeElevationOverlay(button.getContext());
        DrawableUtils.setTintList(backgroundDrawable, backgroundTint);
        if (tintMode != null) {
            DrawableUtils.setTintMode(backgroundDrawable, tintMode);
        }
        float r = cornerRadius;
        ColorStateList sc =strokeColor;
        backgroundDrawable.drawableState.strokeWidth = r;
        backgroundDrawable.invalidateSelf();
        // The stroke color is assigned only when a different ColorStateList object is given, and
        // onStateChange then resolves it for the drawable's current state.
        ShapeState sm1=backgroundDrawable.drawableState; if(sm1.strokeColor!=sc){sm1.strokeColor=sc;backgroundDrawable.onStateChange(backgroundDrawable.getState());}

        // Stroke drawable.
        MaterialShapeDrawable fillerDrawable = new MaterialShapeDrawable(shapeAppearance);
        // Transparent tint leaves only the filler's stroke visible beneath the background shape.
        fillerDrawable.setTint(Color.TRANSPARENT);
        float r1 = cornerRadius;
        // The filler stroke takes the theme's colorSurface when useSurfaceColor is set, otherwise
        // it is transparent.
        int sc1 =useSurfaceColor
                ? ScreenComposables.resolveThemeColor(R.attr.colorSurface, button)
                : Color.TRANSPARENT;
        fillerDrawable.drawableState.strokeWidth = r1;
        fillerDrawable.invalidateSelf();
        ColorStateList sc2 = ColorStateList.valueOf(sc1);
        ShapeState sm2=fillerDrawable.drawableState; if(sm2.strokeColor!=sc2){sm2.strokeColor=sc2;fillerDrawable.onStateChange(fillerDrawable.getState());}

        Drawable result;
        if (USE_LAYER_INSET) {
            // The mask is tinted opaque white; a RippleDrawable uses only the mask's alpha, so the
            // ripple is clipped to the shape outline.
            MaterialShapeDrawable innerShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
            rippleMask = innerShapeDrawable;
            DrawableUtils.setTint(rippleMask, Color.WHITE);

            ColorStateList forRipple = RippleColors.toRippleColor(rippleColor);
            LayerDrawable clipLayerDrawable = new LayerDrawable(
                    new Drawable[] {fillerDrawable, backgroundDrawable});
            InsetDrawable insetDrawable;
            // The insets wrap only the filler and background; the mask is passed to the
            // RippleDrawable outside the InsetDrawable.
            insetDrawable = new InsetDrawable(clipLayerDrawable, insetLeft, insetTop, insetRight, insetBottom);
            RippleDrawable rippleDrawable = new RippleDrawable(forRipple, insetDrawable, rippleMask);
            result = rippleDrawable;
            rippleLayer = rippleDrawable;
        } else {
            // Without a RippleDrawable the mask itself is tinted with the ripple color and drawn
            // as the top layer, and the whole stack is inset.
            MaterialShapeDrawable rippleDrawable = new MaterialShapeDrawable(shapeAppearance);
            ShapeWrapper wrapper = new ShapeWrapper(rippleDrawable);
            rippleMask = new ElevationDrawable(wrapper);
            DrawableUtils.setTintList(rippleMask, RippleColors.toRippleColor(rippleColor));
            rippleLayer = new LayerDrawable(new Drawable[] {fillerDrawable, backgroundDrawable, rippleMask});
            result = new InsetDrawable(rippleLayer, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setInternalBackground(result);
        // rippleLayer already points at the new tree, so this returns the freshly built background
        // shape.
        MaterialShapeDrawable shapeDrawable = getShapeLayer(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(strokeWidth);
            // Copies the button's current drawable state so state-dependent colors match at once
            // instead of on the next state change.
            shapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Reapplies stroke settings to the installed shapes without rebuilding; does nothing if no
     * background exists yet.
     */
    public final void updateTint() {
        // stroke holds the background shape at layer 1 and fill the filler at layer 0, matching
        // the two halves of updateBackground.
        MaterialShapeDrawable stroke = getShapeLayer(false);
        MaterialShapeDrawable fill = getShapeLayer(true);

        if (stroke != null) {
            float r = cornerRadius;
            ColorStateList sc = strokeColor;
            stroke.drawableState.strokeWidth = r;
            stroke.invalidateSelf();
            ShapeState sm1=stroke.drawableState; if(sm1.strokeColor!=sc){sm1.strokeColor=sc;stroke.onStateChange(stroke.getState());}
            // The filler is refreshed only when the background shape was found.
            if (fill != null) {
                float r1 = cornerRadius;
                int sc1 =useSurfaceColor
                        ? ScreenComposables.resolveThemeColor(R.attr.colorSurface, button)
                        : Color.TRANSPARENT;
                fill.drawableState.strokeWidth = r1;
                fill.invalidateSelf();
                ColorStateList sc2 = ColorStateList.valueOf(sc1);
                ShapeState sm2=fill.drawableState; if(sm2.strokeColor!=sc2){sm2.strokeColor=sc2;fill.onStateChange(fill.getState());}
            }
        }
    }
}
