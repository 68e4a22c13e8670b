package app.media3;

import scopes.ViewModelScopes;

public final class AudioMode extends ViewModelScopes {
    public static final AudioMode standard = new AudioMode();
    public static final AudioMode extended = new AudioMode();
}
