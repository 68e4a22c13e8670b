/*
 * Protobuf-runtime message with string, zzdb, float and int fields plus a zzd bit set; only the
 * two zzdb fields have setters here, reached through ImageBuilder.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ImageSettings extends
                zzed<ImageSettings, ImageBuilder> implements zzfp {
    private static final ImageSettings DEFAULT_INSTANCE = new ImageSettings();
    public ImageSettings() {
    }
    // Field names are resolved by the protobuf runtime through the message info.
    private int zzd;
    private String zze = "";
    private zzdb zzf = zzdb.zzb;
    private String zzg = "";
    private zzdb zzh = zzdb.zzb;
    /**
     * These non-zero starting values are what every new instance, including the default, carries
     * until changed.
     */
    private float zzi = 0.25f;
    private float zzj = 0.25f;
    private float zzk = 0.5f;
    private float zzl = 0.85f;
    private int zzm = 1;
    public static ImageBuilder newBuilder() {
        return (ImageBuilder) DEFAULT_INSTANCE.zzF();
    }
    public static ImageSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatch used by the protobuf runtime (message info, new instance, new builder, default instance).
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // An i of 4 yields a new ImageSettings, 5 a new ImageBuilder and 6 the default; other
        // values return null, as in ConfigList.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zzed.zzR(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", ""});
        }
        if (i2 == 3) {
            return new ImageSettings();
        }
        if (i2 == 4) {
            return new ImageBuilder();
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
    static {
        zzed.zzU(ImageSettings.class, DEFAULT_INSTANCE);
    }

    public static void setFormat(ImageSettings instance, zzdb value) {
        // getClass() on a null value throws NullPointerException before zzd or zzf change.
        value.getClass();
        // Bit 2 marks zzf and setCrop uses bit 8 for zzh, so calling both gives zzd = 10.
        instance.zzd |= 2;
        instance.zzf = value;
    }

    public static void setCrop(ImageSettings instance, zzdb value) {
        value.getClass();
        instance.zzd |= 8;
        instance.zzh = value;
    }
}
