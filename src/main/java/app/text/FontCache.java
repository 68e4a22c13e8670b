/*
 * Shared singleton holding one untyped LruCache that keeps at most 20 entries and evicts the least
 * recently used.
 */
package app.text;

import android.util.LruCache;

public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();
    public final LruCache cache = new LruCache(20);
}
