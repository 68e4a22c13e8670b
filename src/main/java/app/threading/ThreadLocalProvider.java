/*
 * Lazily creates a per-thread value, chosen by kind, the first time a thread reads it. The value
 * is an AlbumSyncer or main handler, a UI dispatcher, a PathMeasure or Path, a four-float scratch
 * array, an HTTP-style date formatter, or a Stack. Each thread gets its own instance, so mutable
 * objects such as SimpleDateFormat and Path are not shared across threads.
 */
package app.threading;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Stack;

import app.ui.compose2.ScreenComposables;

import http.HttpUtil;

import util.ComposeUtils;

public final class ThreadLocalProvider extends ThreadLocal {
    // Selects which per-thread value this instance creates.
    public final int kind;

    public ThreadLocalProvider(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        AlbumSyncer albumSyncer;
        switch (this.kind) {
            case 0:
                // Kind 0: the main thread gets the shared main handler. Another thread with a
                // Looper gets an AlbumSyncer over a new Handler on that Looper, and a thread
                // without a Looper gets null.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    albumSyncer = Looper.myLooper() != null ? new AlbumSyncer(new Handler(Looper.myLooper())) : null;
                    return albumSyncer;
                }
                return ScreenComposables.getMainHandler();
            case 1:
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // The dispatcher needs this thread's Looper, so a thread without one fails here
                // instead of getting a dispatcher.
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                AndroidUiDispatcher dispatcher = new AndroidUiDispatcher(choreographer, ComposeUtils.createAsyncHandler(looper));
                return dispatcher.plus(dispatcher.m);
            case 2:
                return new PathMeasure();
            case 3:
                switch (this.kind) {
                    case 3:
                        return new Path();
                    default:
                        return new Path();
                }
            case 4:
                switch (this.kind) {
                    case 3:
                        return new Path();
                    default:
                        return new Path();
                }
            case 5:
                return new float[4];
            case 6:
                // The formatter is non-lenient and fixed to the US locale and UTC, so parsing
                // rejects out-of-range fields and output does not follow the device locale.
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(HttpUtil.UTC);
                return dateFormat;
            default:
                return new Stack();
        }
    }
}
