package y;

import android.media.Image;

/*
 * Stand-in for the camera library's image proxy (CameraX's forwarding ImageProxy), under the name
 * the app's code gives it: a camera frame over its android.media.Image; close() gives the frame back.
 */
public class l0_2 implements AutoCloseable {
    protected final Image image;
    private boolean closed;

    public l0_2(Image image) {
        this.image = image;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        image.close();
    }
}
