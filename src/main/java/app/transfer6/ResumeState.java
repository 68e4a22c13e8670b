/*
 * Memberless transfer event, exposed as one shared INSTANCE.
 */
package app.transfer6;

public final class ResumeState extends TransferEvent {

    public static final ResumeState INSTANCE = new ResumeState();
}
