/*
 * Memberless CoroutineHelper subclass, used through its shared INSTANCE.
 */
package app.transfer6;

import app.helpers.CoroutineHelper;

public final class ActionUnknownC extends CoroutineHelper {


    public static final ActionUnknownC INSTANCE = new ActionUnknownC(
            );
}
