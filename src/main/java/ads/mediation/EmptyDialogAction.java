/*
 * A memberless dialog action, exposed through one shared static instance.
 */
package ads.mediation;

public final class EmptyDialogAction implements DialogAction {
    public static final EmptyDialogAction instance = new EmptyDialogAction();
}
