package app.contact;

/**
 * Declares no members of its own.
 */
public final class DefaultAdapter implements PopupScreenProvider {
}
