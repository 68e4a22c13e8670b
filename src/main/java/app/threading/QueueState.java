package app.threading;

/**
 * Four queue states; reordering them changes their ordinal values.
 */
public enum QueueState {
    IDLE,
    QUEUING,
    QUEUED,
    RUNNING
}
