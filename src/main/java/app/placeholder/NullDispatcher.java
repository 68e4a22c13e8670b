/*
 * ComposeUtils subclass built with zero and shared through the INSTANCE field.
 */
package app.placeholder;

import compose.ComposeUtils;

public final class NullDispatcher extends ComposeUtils {
        public static final NullDispatcher INSTANCE = new NullDispatcher();

        protected NullDispatcher() {
                super((int) 0);
        }
}
