package y;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;
import java.nio.ByteBuffer;
import java.util.Arrays;

/*
 * Stand-in for the camera library's frame (CameraX's settable ImageProxy, under the name the app's
 * analyzer reads): the frame's image (S()) and its info (d: the rotation, b()). No camera is here:
 * a frame is made of a picture that the camera would see, in the camera's YUV_420_888 format
 * (format 35): the picture's luminance as the Y plane, neutral U and V planes of a quarter size.
 */
public class v0_2 extends l0_2 {
    public final Info d;

    public v0_2(Bitmap picture, int rotationDegrees) {
        super(new YuvImage(picture));
        d = new Info(rotationDegrees);
    }

    /** The frame's image. */
    public Image S() {
        return image;
    }

    /** The frame's info: the rotation that makes it upright. */
    public static final class Info {
        private final int rotationDegrees;

        Info(int rotationDegrees) {
            this.rotationDegrees = rotationDegrees;
        }

        public int b() {
            return rotationDegrees;
        }
    }

    /** A YUV_420_888 frame of a picture. */
    static final class YuvImage extends Image {
        private final int width;
        private final int height;
        private final Plane[] planes;

        YuvImage(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            int[] pixels = new int[width * height];
            picture.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] luma = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                luma[i] = (byte) ((299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000);
            }
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            Arrays.fill(chroma, (byte) 128);
            planes = new Plane[] {plane(luma, width), plane(chroma.clone(), width / 2), plane(chroma, width / 2)};
        }

        private static Plane plane(byte[] bytes, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            return new Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override public int getFormat() { return 35; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return 0L; }
        public int getTransform() { return 0; }
        public int getScalingMode() { return 0; }
        @Override public Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }
}
