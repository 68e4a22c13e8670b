package app.request;

import at.g_2;

public final class DefaultTicker extends g_2 {
    /**
     * Single shared instance created at class load. Adds no members of its own.
     */
    public static final DefaultTicker instance = new DefaultTicker();
}
