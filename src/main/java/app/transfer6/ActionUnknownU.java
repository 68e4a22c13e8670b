/*
 * Memberless CoroutineHelper subclass, used through its shared INSTANCE.
 */
package app.transfer6;

import app.helpers.CoroutineHelper;

public final class ActionUnknownU extends CoroutineHelper {


    public static final ActionUnknownU INSTANCE = new ActionUnknownU(
            );
}
