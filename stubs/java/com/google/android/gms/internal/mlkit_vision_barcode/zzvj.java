package com.google.android.gms.internal.mlkit_vision_barcode;

/*
 * Stand-in for the bundled barcode scanner's result parcel under the R8 name the app's code reads
 * (the served play-services-mlkit-barcode-scanning holds an empty class of this name): zzm() is the
 * barcode's raw value.
 */
public final class zzvj {
    private final String rawValue;

    public zzvj(String rawValue) {
        this.rawValue = rawValue;
    }

    public String zzm() {
        return rawValue;
    }
}
