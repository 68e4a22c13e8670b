/*
 * Stand-in for the Tapdaq ad SDK, which is not served here. Called members only. There is no ad
 * network: no rewarded video is ever ready, and asking to show one tells the listener that it
 * failed to load, so the app's own "not ready" and failure paths run.
 */
package com.tapdaq.sdk.model.rewards;

import org.json.JSONObject;

/** A rewarded video's reward. */
public class TDReward {
    private final String name;
    private final int value;
    private final boolean valid;
    private final JSONObject customJson;

    public TDReward(String name, int value, boolean valid, JSONObject customJson) {
        this.name = name;
        this.value = value;
        this.valid = valid;
        this.customJson = customJson;
    }

    public String getName() { return name; }
    public int getValue() { return value; }
    public boolean isValid() { return valid; }
    public JSONObject getCustom_json() { return customJson; }
}
