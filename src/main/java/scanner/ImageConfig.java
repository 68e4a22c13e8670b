/*
 * Protobuf-runtime message whose shown setters fill two int fields, flagged by bits in zzd, and
 * append to two float lists; ScannerOptionsBuilder drives them.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ImageConfig extends
                zzed<ImageConfig, ScannerOptionsBuilder> implements zzfp {
    private static final ImageConfig DEFAULT_INSTANCE = new ImageConfig();
    public ImageConfig() {
    }
    // Field names are resolved by the protobuf runtime through the message info.
    private int zzd;
    /**
     * zzg is written by setHeight, which also raises bit 1 of zzd; zzh pairs with bit 2 through
     * setWidth.
     */
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    /**
     * Both float lists start as the zzL result and are replaced by zzM's result before an append
     * whenever zzc() reports false.
     */
    private zzei zze = zzed.zzL();
    private zzei zzf = zzed.zzL();
    public static ScannerOptionsBuilder newBuilder() {
        return (ScannerOptionsBuilder) DEFAULT_INSTANCE.zzF();
    }
    public static ImageConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatch used by the protobuf runtime (message info, new instance, new builder, default instance).
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // An i of 4 yields a new ImageConfig, 5 a new builder and 6 the default; unmatched values
        // give null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zzed.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        if (i2 == 3) {
            return new ImageConfig();
        }
        if (i2 == 4) {
            return new ScannerOptionsBuilder();
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
    static {
        zzed.zzU(ImageConfig.class,
                DEFAULT_INSTANCE);
    }

    public static void setWidth(ImageConfig instance, int value) {
        // OR keeps any earlier bits, so calling setHeight and then setWidth leaves zzd at 1 | 2 =
        // 3.
        instance.zzd |= 2;
        instance.zzh = value;
    }

    /**
     * Appends rather than replaces: calling it twice with 0.5 leaves two entries in zze.
     */
    public static void addRatio(ImageConfig instance, float value) {
        zzei list = instance.zze;
        if (!list.zzc()) {
            instance.zze = zzed.zzM(list);
        }
        instance.zze.zzg(value);
    }

    public static void addThreshold(ImageConfig instance, float value) {
        zzei list = instance.zzf;
        if (!list.zzc()) {
            instance.zzf = zzed.zzM(list);
        }
        instance.zzf.zzg(value);
    }

    public static void setHeight(ImageConfig instance, int value) {
        instance.zzd |= 1;
        instance.zzg = value;
    }
}
