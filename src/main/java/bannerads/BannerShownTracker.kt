package bannerads

import belnoza.Event2

/**
 * The event value falls back to "DEFAULT" when no ad module is set.
 */
class BannerShownTracker(private val owner: BannerManager) {
    /**
     * Tracks the banner ad shown event.
     */
    suspend operator fun invoke(): Event2 = owner.eventRepository.track(
        Event2(
            eventName = "Banner_Ad_Shown",
            eventValue = owner.adModule?.name ?: "DEFAULT"
        )
    )
}
