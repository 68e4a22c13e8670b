/*
 * Builder for ImageConfig whose setters each call zzm and forward to one of ImageConfig's static
 * mutators on zza.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ScannerOptionsBuilder extends
                zzdx<ImageConfig, ScannerOptionsBuilder> implements zzfp {
    public ScannerOptionsBuilder() {
        super(ImageConfig.getDefaultInstance());
    }
    /**
     * setScaleX and setScaleY append to zze and zzf, so each call adds an entry; setMode and
     * setLevel overwrite zzg and zzh.
     */
    public final void setScaleX(float f) {
        zzm();
        ImageConfig.addRatio((ImageConfig) zza, f);
    }
    public final void setScaleY(float f) {
        zzm();
        ImageConfig.addThreshold((ImageConfig) zza, f);
    }
    public final void setMode(int i) {
        zzm();
        ImageConfig.setHeight((ImageConfig) zza, i);
    }
    public final void setLevel(int i) {
        zzm();
        ImageConfig.setWidth((ImageConfig) zza, i);
    }
}
