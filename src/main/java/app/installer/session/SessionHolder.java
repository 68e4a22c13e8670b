/*
 * Holds one static, mutable CompletableDeferred slot, which stays null until it is assigned.
 */
package app.installer.session;

import kotlinx.coroutines.CompletableDeferred;

public abstract class SessionHolder {

    public static CompletableDeferred client;
}
