/*
 * Turns each emitted LoadState into an ad request. LOAD asks the controller to load an ad in the
 * held activity, and DISPLAY asks it to show one, both with AdModule.NETWORK; every other state is
 * ignored. adType picks the format, and emit only casts the value and hands it to onAdState, which
 * returns Unit.INSTANCE without suspending.
 */
package app.ads2;

import android.app.Activity;

import ad.AdModule;
import welvevan.AdManager;
import adapi.AdEventListener;
import adapi.AdFormat;
import adstate.LoadState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdStateCollector implements vy.j_2 {
    public final int adType;
    /**
     * Declared as AdEventListener but cast to AdManager on LOAD and DISPLAY, so any other
     * implementation throws ClassCastException at that point.
     */
    public final AdEventListener adController;
    public final Activity activity;

    public AdStateCollector(AdEventListener adEventListener, Activity activity, int i) {
        adType = i;
        adController = adEventListener;
        this.activity = activity;
    }

    // Type 0 drives interstitial ads, any other type drives rewarded ads.
    public final Object onAdState(LoadState loadState) {
        switch (this.adType) {
            case 0:
                // Only LOAD and DISPLAY reach the controller; NONE, LOADING, LOADED, FAILED,
                // DISPLAYED and CLOSED fall to default and do nothing.
                switch (loadState) {
                    case LOAD:
                        {
                            AdModule adModule = AdModule.NETWORK;
                            AdFormat adFormat = AdFormat.INTERSTITIAL_AD;
                            ((AdManager) this.adController).loadAd(this.activity, adModule, adFormat);
                            break;
                        }
                    case DISPLAY:
                        {
                            AdModule adModule = AdModule.NETWORK;
                            AdFormat adFormat = AdFormat.INTERSTITIAL_AD;
                            ((AdManager) this.adController).showAd(this.activity, adModule, adFormat);
                            break;
                        }
                    default:
                        break;
                }
                return Unit.INSTANCE;
            default:
                // Same handling as case 0 but with REWARDED_AD, so adType 1, 2 or -1 all load and
                // show rewarded ads.
                switch (loadState) {
                    case LOAD:
                        {
                            AdModule adModule = AdModule.NETWORK;
                            AdFormat adFormat = AdFormat.REWARDED_AD;
                            ((AdManager) this.adController).loadAd(this.activity, adModule, adFormat);
                            break;
                        }
                    case DISPLAY:
                        {
                            AdModule adModule = AdModule.NETWORK;
                            AdFormat adFormat = AdFormat.REWARDED_AD;
                            ((AdManager) this.adController).showAd(this.activity, adModule, adFormat);
                            break;
                        }
                    default:
                        break;
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The continuation is never used, so the state is handled at once, before emit returns.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.adType) {
            case 0:
                // A value that is not a LoadState fails this cast with ClassCastException.
                return onAdState((LoadState) obj);
            default:
                return onAdState((LoadState) obj);
        }
    }
}
