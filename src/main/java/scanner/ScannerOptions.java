/*
 * Protobuf-runtime message with two optional sub-messages, a PowerValue and an ImageSettings, each
 * flagged by its own bit in zzd and set through OptionsBuilder.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public  final class ScannerOptions extends
                zzed<ScannerOptions, OptionsBuilder> implements zzfp {
    private static final ScannerOptions DEFAULT_INSTANCE = new ScannerOptions();
    public ScannerOptions() {
    }
    // Field names are resolved by the protobuf runtime through the message info.
    private int zzd;
    /**
     * Both stay null until set; bit 1 of zzd goes with zze and bit 2 with zzf, so setting both
     * gives 3.
     */
    private PowerValue zze;
    private ImageSettings zzf;
    public static OptionsBuilder newBuilder() {
        return (OptionsBuilder) DEFAULT_INSTANCE.zzF();
    }
    public static ScannerOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatch used by the protobuf runtime (message info, new instance, new builder, default instance).
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // An i of 4 yields a new ScannerOptions, 5 a new OptionsBuilder and 6 the default; all
        // other i return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zzed.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new ScannerOptions();
        }
        if (i2 == 4) {
            return new OptionsBuilder();
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
    static {
        zzed.zzU(ScannerOptions.class,
                DEFAULT_INSTANCE);
    }

    public static void setDetector(ScannerOptions instance, PowerValue detector) {
        // A null detector throws NullPointerException and leaves both zze and zzd unchanged.
        if (detector == null) {
            throw null;
        }
        instance.zze = detector;
        instance.zzd |= 1;
    }

    public static void setImage(ScannerOptions instance, ImageSettings image) {
        // Same null check as setDetector, so a null image never replaces an earlier one.
        if (image == null) {
            throw null;
        }
        instance.zzf = image;
        instance.zzd |= 2;
    }
}
