/*
 * Holds shared static state: an AtomicInteger counter with a fixed starting value, a plain enabled
 * boolean, and enabledFlow, which is built from Boolean.FALSE.
 */
package app.installer.session;

import java.util.concurrent.atomic.AtomicInteger;

import d00.CoroutineFactories;

import vy.f2_2;

public abstract class RuntimeFlags {
   public static final AtomicInteger counter = new AtomicInteger(18475);
   public static boolean enabled;
   public static final f2_2 enabledFlow =
           CoroutineFactories.d(Boolean.FALSE);
}
