package vu;

/*
 * Stand-in for ML Kit's check, under the R8 name the app's analyzer uses, of whether the bundled
 * barcode model is in the app (else Play services' is used): the bundled artifact's class is looked
 * for.
 */
public final class a_2 {
    public static boolean c() {
        try {
            Class.forName("com.google.mlkit.vision.barcode.bundled.internal.ThickBarcodeScannerCreator");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
