/*
 * Sends a Banner_Ad_Shown event through the owner's event repository, tagged with the ad module's
 * name, or DEFAULT when none is set.
 */
package bannerads

import belnoza.Event2

class BannerShownTracker(private val owner: BannerManager) {
    /**
     * Tracks the banner ad shown event.
     */
    suspend operator fun invoke() = owner.eventRepository.track(
        Event2(
            name = "Banner_Ad_Shown",
            module = owner.adModule?.name ?: "DEFAULT"
        )
    )
}
