/*
 * Adapts an Android Drawable to the ItemModel painter. The drawable's visibility, callback and
 * animation are tied to the remember, forget and abandon lifecycle. Alpha, color filter and layout
 * direction are passed on to the drawable. Each draw stretches the drawable to the draw area and
 * renders it onto the native canvas.
 */
package app.graphics

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import app.canvas.AnimationResult
import app.canvas.CanvasUtils
import app.canvas.DrawCanvas
import app.drawing.DrawScope
import app.geometry.ShadowValue
import app.dialogs2.SwitchLambda
import app.layout.LayoutDirection
import app.observers.Observer
import app.painting.ItemModel
import app.threading.ColorResources
import kotlin.math.roundToInt

internal class DrawablePainter(val drawable: Drawable) : ItemModel(), Observer {
    val alphaStateFlow = ColorResources.stateOf(0)
    /**
     * Holds the size computed from the drawable at construction; intrinsicSize() returns its
     * packed value.
     */
    val intrinsicSize = ColorResources.stateOf((PermissionSettingsEvent.intrinsicSizeOf(drawable)))
    val drawCallback by lazy(SwitchLambda(this, 12))

    override fun intrinsicSize(): Long {
        return intrinsicSize.value.packedValue
    }

    init {
        // A drawable without an intrinsic size reports -1, so its bounds are left unset here;
        // onDraw sets bounds before every draw anyway.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        val callback = drawCallback
        // The callback is attached before the drawable is made visible and started, so
        // invalidations from a running animation have a receiver.
        drawable.callback = callback
        drawable.setVisible(true, true)
        when(drawable) {
            is Animatable -> drawable.start()
            else -> {}
        }
    }

    /**
     * Forgetting and abandoning both go through the same teardown.
     */
    override fun onForgotten() {
        onAbandoned()
    }

    override fun applyAlpha(alpha: Float) {
        // Maps 0..1 onto 0..255 with clamping. For example, 0.5 gives 127.5, which rounds to 128,
        // and 1.2 clamps to 255.
        val roundToInt = (alpha * 255).roundToInt().coerceIn(0, 255)
        drawable.alpha = roundToInt
    }

    override fun onAbandoned() {
        when(drawable) {
            is Animatable -> drawable.stop()
            else -> {}
        }

        drawable.setVisible(false, false)
        // Detaching the callback stops the drawable from holding on to this painter after
        // teardown.
        drawable.callback = null
    }

    override fun applyColorFilter(colorFilter: AnimationResult?) {
        drawable.colorFilter = colorFilter?.value
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection) {
        // Drawable.setLayoutDirection exists only from API 23; on older versions the direction is
        // ignored.
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> View.LAYOUT_DIRECTION_LTR
                    LayoutDirection.Rtl -> View.LAYOUT_DIRECTION_RTL
                }
            )
        }
    }

    override fun DrawScope.onDraw() {
        val canvas: DrawCanvas = drawContext.canvas
        // Read the state so that changes to it trigger a redraw.
        alphaStateFlow.value
        val composeWidth = ShadowValue.width(size).roundToInt()
        val composeHeight = ShadowValue.height(size).roundToInt()

        // Rounded draw size, so 99.6 by 50.4 becomes bounds of 100 by 50.
        drawable.setBounds(0, 0, composeWidth, composeHeight)

        try {
            // The finally block restores the canvas state even when the drawable's draw throws.
            canvas.save()
            val canvas2 = CanvasUtils.toNativeCanvas(canvas)
            drawable.draw(canvas2)
        } finally {
            canvas.restore()
        }
    }
}
