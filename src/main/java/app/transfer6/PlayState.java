/*
 * Holds two distinct event instances, Playing and Paused, compared by identity because equals is
 * not overridden.
 */
package app.transfer6;

public final class PlayState extends TransferEvent {


    public static final PlayState Playing = new PlayState();
    public static final PlayState Paused = new PlayState();

}
