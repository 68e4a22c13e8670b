/*
 * Builder for ScannerOptions that takes other builders, calls zzj on each and, after zzm, stores
 * the resulting PowerValue or ImageSettings through ScannerOptions' static setters.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class OptionsBuilder extends
                zzdx<ScannerOptions, OptionsBuilder> implements zzfp {
    public OptionsBuilder() {
        super(ScannerOptions.getDefaultInstance());
    }
    public final void setDetector(DetectorBuilder detector) {
        zzm();
        ScannerOptions.setDetector(
                (ScannerOptions) zza, (PowerValue) detector.zzj());
    }
    /**
     * A builder whose zzj returns null would make ScannerOptions.setImage throw
     * NullPointerException.
     */
    public final void setImage(ImageBuilder value) {
        zzm();
        ScannerOptions.setImage((ScannerOptions) zza, (ImageSettings) value.zzj());
    }
}
