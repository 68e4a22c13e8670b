/*
 * Collects settings for an ImageLoaderImpl. build() substitutes a default for each unset piece and
 * passes everything, together with the current policy, to the ImageLoaderImpl constructor.
 */
package app.imageloader;

import android.content.Context;

import androidx.compose.ui.platform.r1_2;

import app.cache.PerformanceMode;
import app.config2.DefaultConfig;
import app.config2.PolicyConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import options.LoggerConfig;

public final class Builder {
    public final Context context;
    public LoggerConfig loggerConfig;
    public Lazy lazyFetchers = null;
    public Lazy lazyDecoders = null;
    public Lazy lazyMemoryCache = null;
    public Components registry = null;
    public PolicyConfig policy = new PolicyConfig(true, true, true, 4, PerformanceMode.RESPECT_PERFORMANCE);

    public Builder(Context context) {
        // Only the application context is kept, so a loader built from this builder is not tied to
        // a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.loggerConfig = DefaultConfig.DEFAULT;
    }

    public final ImageLoaderImpl build() {
        Lazy fetchers;
        Lazy decoders;
        Lazy memoryCache;
        Components components;
        Context context = this.context;
        LoggerConfig loggerConfig = this.loggerConfig;
        // Defaults are held in locals and never written back to the fields, so each build() call
        // with unset fields makes new Lazy instances that compute nothing until first read.
        Lazy currentFetchers = this.lazyFetchers;
        if (currentFetchers == null) {
            // AlbumSyncer with 0 supplies the fetchers and with 1 the decoders; both receive this
            // builder.
            fetchers = LazyKt.lazy(new AlbumSyncer(this, 0));
        } else {
            fetchers = currentFetchers;
        }
        Lazy currentDecoders = this.lazyDecoders;
        if (currentDecoders == null) {
            decoders = LazyKt.lazy(new AlbumSyncer(this, 1));
        } else {
            decoders = currentDecoders;
        }
        Lazy currentMemoryCache = this.lazyMemoryCache;
        if (currentMemoryCache == null) {
            memoryCache = LazyKt.lazy(r1_2.B);
        } else {
            memoryCache = currentMemoryCache;
        }
        Components currentRegistry = this.registry;
        if (currentRegistry == null) {
            // An unset registry becomes a Components of five empty lists, so the loader starts
            // with nothing registered.
            components = new Components(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        } else {
            components = currentRegistry;
        }
        return new ImageLoaderImpl(context, loggerConfig, fetchers, decoders, memoryCache, components, this.policy);
    }
}
