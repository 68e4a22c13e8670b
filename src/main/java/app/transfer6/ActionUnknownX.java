/*
 * Memberless CoroutineHelper subclass, used through its shared INSTANCE.
 */
package app.transfer6;

import app.helpers.CoroutineHelper;

public final class ActionUnknownX extends CoroutineHelper {


    public static final ActionUnknownX INSTANCE = new ActionUnknownX(
            );
}
