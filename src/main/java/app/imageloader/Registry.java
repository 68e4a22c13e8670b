/*
 * Mutable copies of the five lists of a Components, to which fetchers and decoders can be appended
 * as (item, class) pairs.
 */
package app.imageloader;

import java.util.Collection;
import java.util.List;

import fetching.DataFetcher;
import app.decode.UriSchemeMatcher;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class Registry {
    public final List interceptors;
    public final List decoders;
    public final List keyers;
    public final List fetchers;
    public final List mappers;

    /**
     * toMutableList creates new lists, so appending here leaves the lists of the Components
     * argument unchanged.
     */
    public Registry(Components builder) {
        this.interceptors = CollectionsKt.toMutableList((Collection) builder.interceptors);
        this.decoders = CollectionsKt.toMutableList((Collection) builder.decoders);
        this.keyers = CollectionsKt.toMutableList((Collection) builder.keyers);
        this.fetchers = CollectionsKt.toMutableList((Collection) builder.fetchers);
        this.mappers = CollectionsKt.toMutableList((Collection) builder.mappers);
    }

    /**
     * Appends at the end with no duplicate check; the same pair can be added twice, and entries
     * keep the order of the calls.
     */
    public final void addFetcher(DataFetcher fetcher, Class cls) {
        this.fetchers.add(TuplesKt.to(fetcher, cls));
    }

    public final void addDecoder(UriSchemeMatcher uriSchemeMatcher, Class cls) {
        this.decoders.add(TuplesKt.to(uriSchemeMatcher, cls));
    }
}
