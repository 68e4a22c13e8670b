/*
 * Ties the IronSource SDK and a banner to an activity's lifecycle: on pause, the banner layout is
 * destroyed and emptied before the SDK pauses; on resume, the banner resumes before the SDK.
 */
package com.brabedor.ironsource.iron_source

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import banner.IronSourceBanner

class MyObserver(var activity: Activity,val ironSourceBanner: IronSourceBanner) : LifecycleObserver {

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        IronSource.destroyBanner(ironSourceBanner.bannerView() as IronSourceBannerLayout?);
        // Here the view is cast as non-null, so a null banner view throws at this cast.
        val ironSourceBannerLayout = ironSourceBanner.bannerView() as IronSourceBannerLayout
        ironSourceBannerLayout.removeAllViews()
        IronSource.onPause(activity)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        ironSourceBanner.resume()
        IronSource.onResume(activity)
    }
}
