package barcodeimpl;

/*
 * Stand-in for ML Kit's barcode source, under the R8 name the app's code reads: the parcel a
 * scanner gave, of its kind (0: the bundled scanner's, zzvj; else Play services', zzu).
 */
public final class BarcodeSource {
    public final int kind;
    public final Object parcel;

    public BarcodeSource(int kind, Object parcel) {
        this.kind = kind;
        this.parcel = parcel;
    }
}
