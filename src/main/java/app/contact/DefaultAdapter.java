/*
 * Declares no members, so any PopupScreenProvider behavior comes from the interface itself.
 */
package app.contact;

import elvatia.PopupScreenProvider;

public final class DefaultAdapter implements PopupScreenProvider {
}
