/*
 * Rebuilds the banner by destroying the owner's current one first, then loading a new one.
 */
package bannerads

class OwnerResetter(private val owner: BannerManager) {

    suspend operator fun invoke() {

        BannerManager.destroyBanner(owner)
        owner.loadBanner()


    }
}
