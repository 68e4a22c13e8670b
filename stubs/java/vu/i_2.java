package vu;

import android.graphics.Bitmap;
import android.media.Image;
import barcode.Barcode;
import barcodeimpl.BarcodeSource;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for ML Kit's barcode scanning task, under the R8 name the app's analyzer uses. ML Kit's
 * bundled scanner runs native code that can't run here, so the decoding is handed to the served
 * zxing library (QR codes): a() reads the input image (a bitmap, or a YUV image's luminance
 * plane) and gives the barcodes found, each with its raw value in its parcel (zzu.zzb).
 */
public final class i_2 {
    public List<Barcode> a(wu.a_2 input) throws Exception {
        List<Barcode> barcodes = new ArrayList<>();
        LuminanceSource source = luminance(input);
        if (source == null) return barcodes;
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            zzu parcel = new zzu();
            parcel.zza = 256;
            parcel.zzb = result.getText();
            parcel.zzc = result.getText();
            barcodes.add(new Barcode(new BarcodeSource(1, parcel)));
        } catch (NotFoundException e) {
            // No QR code in this frame.
        }
        return barcodes;
    }

    private static LuminanceSource luminance(wu.a_2 input) {
        Bitmap bitmap = input.a;
        Image image = input.b;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            return new RGBLuminanceSource(width, height, pixels);
        }
        if (image == null) return null;
        Image.Plane luma = image.getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer();
        buffer.rewind();
        int rowStride = luma.getRowStride();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return new PlanarYUVLuminanceSource(bytes, rowStride, bytes.length / rowStride, 0, 0,
                input.c, input.d, false);
    }
}
