/*
 * Protobuf-runtime message holding a repeated list of ImageConfig entries, with one shared default
 * instance that also backs newBuilder.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ConfigList extends zzed<ConfigList, ScannerOptionsListBuilder> implements zzfp {
    /**
     * Built before the static block below, since static initializers run in text order.
     */
    private static final ConfigList DEFAULT_INSTANCE = new ConfigList();

    public ConfigList() {
    }

    // Field name is resolved by the protobuf runtime through the message info.
    private zzel<ImageConfig> zzd = zzed.zzO();

    public static ScannerOptionsListBuilder newBuilder() {
        return (ScannerOptionsListBuilder) DEFAULT_INSTANCE.zzF();
    }

    public static ConfigList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatch used by the protobuf runtime (message info, new instance, new builder, default instance).
    @Override
    public final Object zzg(int i, Object obj, Object obj2) {
        // An i of 1 returns the byte 1, 3 the zzR result, 4 a new ConfigList, 5 a new
        // ScannerOptionsListBuilder and 6 the default; every other i, including 2, returns null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return zzed.zzR(DEFAULT_INSTANCE, "", new Object[]{"", ImageConfig.class});
        }
        if (i2 == 3) {
            return new ConfigList();
        }
        if (i2 == 4) {
            return new ScannerOptionsListBuilder();
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    static {
        zzed.zzU(ConfigList.class, DEFAULT_INSTANCE);
    }

    public static void addConfig(ConfigList instance, ImageConfig config) {
        // A null config throws NullPointerException before the list is touched.
        if (config == null) {
            throw null;
        }
        zzel<ImageConfig> list = instance.zzd;
        // If zzc() is false, the field is first replaced with zzP's result, and the add always
        // targets the list the field then holds.
        if (!list.zzc()) {
            instance.zzd = zzed.zzP(list);
        }
        instance.zzd.add(config);
    }
}
