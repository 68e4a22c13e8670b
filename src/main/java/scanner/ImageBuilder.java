/*
 * Builder for ImageSettings, seeded from its default instance; each setter calls zzm, then writes
 * a zzdb into the instance held in zza.
 */
package scanner;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdx;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfp;

public final class ImageBuilder extends
                zzdx<ImageSettings, ImageBuilder> implements zzfp {
    public ImageBuilder() {
        super(ImageSettings.getDefaultInstance());
    }
    /**
     * setWidth lands in zzh through setCrop, and setHeight lands in zzf through setFormat.
     */
    public final void setWidth(zzdb value) {
        zzm();
        ImageSettings.setCrop((ImageSettings) zza, value);
    }
    public final void setHeight(zzdb value) {
        zzm();
        ImageSettings.setFormat((ImageSettings) zza, value);
    }
}
