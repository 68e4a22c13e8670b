package app.text;

import k0.s_2;

public final class FontCache {
    /**
     * A single shared instance, so all callers use one cache.
     */
    public static final FontCache INSTANCE = new FontCache();
    public final s_2 cache = new s_2(20);
}
