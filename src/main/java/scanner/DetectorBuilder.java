/*
 * Builder for PowerValue, seeded from its default instance, whose two setters each call zzm and
 * then write into the PowerValue held in zza.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class DetectorBuilder extends
        zzdx<PowerValue, DetectorBuilder> implements zzfp {
    public DetectorBuilder() {
        super(PowerValue.getDefaultInstance());
    }

    /**
     * Stores the ConfigList that the list builder's zzj returns, not the builder itself.
     */
    public final void setDetector(ScannerOptionsListBuilder detector) {
        zzm();
        PowerValue.setConfigList((PowerValue) this.zza, (ConfigList) detector.zzj());
    }

    public final void setImage(zzdb value) {
        zzm();
        PowerValue.setData((PowerValue) this.zza, value);
    }
}
