/*
 * Base activity for screens that show Compose content above a bottom banner. onCreate inflates the
 * binding and hands the bottom banner view and the subclass's adModule to the injected
 * BannerManager. It loads a banner only when none exists and ads are enabled. It then sets the
 * Compose content with kind 1, so renderContent runs themed inside a full-size column. onPause and
 * onResume forward to every registered ad network adapter.
 */
package bannerads

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import welvevan.AdManager
import adinit.AdNetworkInitializer
import ad.AdModule
import adrepository.AdRepository
import app.home.InjectableActivity
import app.ui.helpers.UiHelpers
import com.brabedor.datatransferapp.filesharing.databinding.ComposeBottomBannerActivityLayoutBinding
import javax.inject.Inject

abstract class BaseBottomBannerActivity : InjectableActivity(4) {
    @Inject
    lateinit var bannerManager: BannerManager

    @Inject
    lateinit var adRepository: AdRepository

    lateinit var binding: ComposeBottomBannerActivityLayoutBinding

    abstract val adModule: AdModule

    @Composable
    abstract fun renderContent(savedState: Bundle?, scope: ColumnScope)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ComposeBottomBannerActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Use the bottom banner view as banner container and start loading the banner
        val layout = binding.bottomBannerView
        val module = adModule
        if (bannerManager.bannerView == null) {
            if ((bannerManager.bannerAdDisplayer as AdManager).isAdsEnabled()) {
                // adModule and bannerContainer must both be set before loadBanner, which requires
                // each of them.
                bannerManager.adModule = module
                bannerManager.bannerContainer = layout
                // A 60 dp minimum height reserves the banner area even before an ad view is added.
                requireNotNull(bannerManager.bannerContainer).minimumHeight = app.ui.helpers.dpToPx(60)
                bannerManager.loadBanner()
            }
        }

        binding.composeView.setContent {
            BannerComposeContent(1, this, savedInstanceState).content()
        }
    }

    /**
     * Declared final, so no subclass can skip tearing down the banner.
     */
    final override fun onDestroy() {
        BannerManager.destroyBanner(bannerManager)
        super.onDestroy()
    }

    final override fun onPause() {
        super.onPause()
        ((adRepository as AdManager).networkRegistry as AdNetworkInitializer).adAdapters.values.forEach {
            it.onAppPaused(this)
        }
    }

    final override fun onResume() {
        super.onResume()
        ((adRepository as AdManager).networkRegistry as AdNetworkInitializer).adAdapters.values.forEach {
            it.onAppResumed(this)
        }
    }
}
