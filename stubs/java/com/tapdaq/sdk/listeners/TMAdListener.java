/*
 * Stand-in for the Tapdaq ad SDK, which is not served here. Called members only. There is no ad
 * network: no rewarded video is ever ready, and asking to show one tells the listener that it
 * failed to load, so the app's own "not ready" and failure paths run.
 */
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.model.rewards.TDReward;

/** What an ad tells the app; each callback does nothing unless overridden. */
public class TMAdListener {
    public void didLoad() { }
    public void didFailToLoad(TMAdError error) { }
    public void didRefresh() { }
    public void willDisplay() { }
    public void didDisplay() { }
    public void didClick() { }
    public void didClose() { }
    public void didComplete() { }
    public void didEngagement() { }
    public void onUserDeclined() { }
    public void didVerify(TDReward reward) { }
    public void didRewardFail(TMAdError error) { }
}
