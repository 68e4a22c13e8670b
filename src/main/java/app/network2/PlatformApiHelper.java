/*
 * Static wrappers that each forward to one Android platform call. They cover strict-mode resource
 * checks, runtime permission requests, network usage buckets, StaticLayout.Builder setup and
 * LayerDrawable layer placement. None holds state. Arguments pass straight through except where a
 * fixed value is supplied.
 */
package app.network2;

import android.app.usage.NetworkStats;
import android.graphics.drawable.LayerDrawable;
import android.os.StrictMode;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import android.app.Activity;

public abstract class PlatformApiHelper {

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectResourceMismatches();
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        // 6937 is the fixed request code. The activity's permission-result callback receives it,
        // so a handler there must check for this same value.
        activity.requestPermissions(permissions, 6937);
    }

    public static NetworkStats.Bucket newUsageBucket() {
        return new NetworkStats.Bucket();
    }

    // StaticLayout.Builder APIs
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint paint, int width) {
        // The start index is fixed at 0, so the layout always covers the text from its beginning
        // up to end.
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int frequency) {
        builder.setHyphenationFrequency(frequency);
    }

    public static void setLayoutAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setFirstLayerGravity(LayerDrawable layerDrawable) {
        // LayerDrawable indices start at 0, so index 1 is the second layer, not the first.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void setFirstLayerSize(LayerDrawable layerDrawable, int width, int height) {
        // Also targets layer index 1. width and height are in pixels.
        layerDrawable.setLayerSize(1, width, height);
    }

    public static void setLayoutIndents(StaticLayout.Builder builder, int[] left, int[] right) {
        builder.setIndents(left, right);
    }
}
