/*
 * Two distinct field-less instances, standard and extended, distinguishable only by reference
 * identity.
 */
package app.media3;

public final class AudioMode {
    public static final AudioMode standard = new AudioMode();
    public static final AudioMode extended = new AudioMode();
}
