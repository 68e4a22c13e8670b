package barcode;

/*
 * Stand-in for ML Kit's barcode, under the R8 name the app's code reads: its source (the scanner's
 * result, barcodeimpl.BarcodeSource).
 */
public class Barcode {
    public final Object source;

    public Barcode(Object source) {
        this.source = source;
    }
}
