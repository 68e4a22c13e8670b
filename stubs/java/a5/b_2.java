package a5;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

/*
 * Stand-in for ML Kit's step after a scan, under the R8 name the app's analyzer uses: the scan's
 * barcodes for an image of the given size are handed on as they were found (a closed scanner's
 * scan gives none).
 */
public final class b_2 implements SuccessContinuation<Object, Object> {
    private final BarcodeScannerImpl scanner;
    private final int width;
    private final int height;

    public b_2(BarcodeScannerImpl scanner, int width, int height) {
        this.scanner = scanner;
        this.width = width;
        this.height = height;
    }

    @Override
    public Task<Object> then(Object barcodes) {
        if (scanner.b.get()) return Tasks.forResult(java.util.Collections.emptyList());
        return Tasks.forResult(barcodes);
    }
}
