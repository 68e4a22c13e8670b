/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which is not served here.
 * Called members only. Nothing is fetched over the network: an ad "loads" and "shows" by calling
 * the listener the app set, on the main thread, so that the app's own ad rules run.
 */
package com.applovin.mediation;

/** The MaxAd, MaxError and MaxReward values that the stand-in hands to the listeners. */
public final class StandInAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    public StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0.0;
    }

    @Override
    public String toString() {
        return "MaxAd{adUnitId=" + adUnitId + ", format=" + format.getLabel() + "}";
    }

    public static MaxError error(final int code, final String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String toString() {
                return "MaxError{code=" + code + ", message=" + message + "}";
            }
        };
    }

    public static MaxReward reward() {
        return new MaxReward() {
            @Override
            public String getLabel() {
                return "";
            }

            @Override
            public int getAmount() {
                return 0;
            }
        };
    }
}
