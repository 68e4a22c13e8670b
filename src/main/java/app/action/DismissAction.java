/*
 * Single shared purchase result instance; declares no instance fields.
 */
package app.action;

public final class DismissAction implements PurchaseResult {

    public static final DismissAction INSTANCE = new DismissAction();
}
