/*
 * Builder for ConfigList that appends each configured ImageConfig in call order.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ScannerOptionsListBuilder extends
        zzdx<ConfigList, ScannerOptionsListBuilder> implements zzfp {

    public ScannerOptionsListBuilder() {
        super(ConfigList.getDefaultInstance());
    }
    public final void addConfig(ScannerOptionsBuilder config) {
        zzm();
        // Each call appends one more entry, even for a builder that was already added.
        ConfigList.addConfig((ConfigList) zza, (ImageConfig) config.zzj());
    }
}
