package wu;

import android.graphics.Bitmap;
import android.media.Image;

/*
 * Stand-in for ML Kit's input image under the R8 name the app's analyzer uses (ML Kit's internals
 * are not served under these names): a bitmap, or a camera image with its rotation; c and d are its
 * width and height. b() checks a rotation.
 */
public final class a_2 {
    public final Bitmap a;
    public final Image b;
    public final int c;
    public final int d;
    public final int e;

    public a_2(Bitmap bitmap) {
        a = bitmap;
        b = null;
        c = bitmap.getWidth();
        d = bitmap.getHeight();
        e = 0;
    }

    public a_2(Image image, int width, int height, int rotationDegrees) {
        a = null;
        b = image;
        c = width;
        d = height;
        e = rotationDegrees;
    }

    /** A rotation must be a quarter turn: 0, 90, 180 or 270. */
    public static int b(int rotationDegrees) {
        if (rotationDegrees != 0 && rotationDegrees != 90 && rotationDegrees != 180 && rotationDegrees != 270) {
            throw new IllegalArgumentException("Rotation must be 0, 90, 180 or 270 degrees, not " + rotationDegrees);
        }
        return rotationDegrees;
    }
}
