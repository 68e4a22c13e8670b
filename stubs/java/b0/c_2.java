package b0;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;
import java.util.concurrent.Callable;

/*
 * Stand-in for ML Kit's scan call under the R8 name the app's analyzer uses (a merged lambda; kind
 * 21 is the scan): runs the scanner's scanning task on the input image.
 */
public final class c_2 implements Callable<Object> {
    private final BarcodeScannerImpl scanner;
    private final wu.a_2 image;
    private final int kind;

    public c_2(BarcodeScannerImpl scanner, wu.a_2 image, int kind) {
        this.scanner = scanner;
        this.image = image;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        if (kind != 21) throw new AssertionError(kind);
        return scanner.e.a(image);
    }
}
