package com.google.android.gms.internal.mlkit_vision_barcode;

/*
 * Stand-in for ML Kit's per-library event logger under the R8 name the app's analyzer uses (the
 * served play-services-mlkit-barcode-scanning holds an empty class of this name): zzb() gives the
 * logger of a library by name; nothing is sent.
 */
public final class zzui {
    public final String library;

    private zzui(String library) {
        this.library = library;
    }

    public static zzui zzb(String library) {
        return new zzui(library);
    }
}
