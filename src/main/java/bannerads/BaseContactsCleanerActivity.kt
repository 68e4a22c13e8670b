/*
 * Base activity for the contacts cleaner screen; onCreate casts itself to ContactsCleanerActivity,
 * so only that subclass works. onCreate locks portrait on mobile devices and wraps the contacts
 * layout in a ScreenContainerLayout. It picks a navigation type from the launching intent's action
 * and stores it on the view model. Then it inflates the navigation graph with a start destination
 * chosen by the feature-usage check. Finally it sets up the bottom banner, creating a banner
 * container if the layout lacks one, and onDestroy destroys the banner.
 */
package bannerads

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import ad.AdModule
import welvevan.AdManager
import app.contacts.NavigationType
import app.core.model.AppConfig
import app.core.model.DeviceType
import app.ui.helpers.UiHelpers
import app.ui.widget.ScreenContainerLayout
import com.zalrozo.beam.contactscleaner.ContactsCleanerActivity
import com.zalrozo.beam.contactscleaner.viewmodel.ContactsFetcherViewModel
import com.brabedor.datatransferapp.filesharing.R
import javax.inject.Inject

abstract class BaseContactsCleanerActivity : AppCompatActivity() {

    @Inject
    lateinit var bannerManager: BannerManager

    @Inject
    lateinit var applicationConfiguration: AppConfig

    lateinit var bottomBannerView: ScreenContainerLayout

    val layoutResId: Int = R.layout.activity_contacts_cleaner

    val containerId: Int = R.id.root_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (applicationConfiguration.deviceType == DeviceType.MOBILE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        bottomBannerView = ScreenContainerLayout(this)
        val bottomLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The container layout fills the screen and becomes the whole content view; the screen's
        // own layout goes inside it.
        setContentView(bottomBannerView, bottomLayoutParams)

        // With attachToRoot set to true, the contacts layout is added directly into the
        // container's inner view.
        layoutInflater.inflate(
            layoutResId,
            bottomBannerView.getContainerView(),
            true
        )

        bottomBannerView.requestLayout()

        val root: View = bottomBannerView.getContainerView().findViewById(containerId)

        // Throws ClassCastException for any subclass that is not ContactsCleanerActivity.
        val activity = this as ContactsCleanerActivity
        // Any other action, including a missing one, opens the HOME screen.
        val navigationType = when (activity.intent.action) {
            "com.zalrozo.cc.android.action.OPEN_CONTACTS_WITH_SAME_NAME" -> NavigationType.SAME_NAME
            "com.zalrozo.cc.android.action.OPEN_CONTACTS_WITH_EMPTY_NAME" -> NavigationType.EMPTY_NAME
            else -> NavigationType.HOME
        }

        val viewModel = activity.viewModel
        viewModel.screen = navigationType

        // Requires a NavHostFragment with id container in the inflated layout; otherwise the cast
        // throws.
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater
            .inflate(R.navigation.navigation)

        // A true result starts at the consent fragment and false at the main fragment. The graph
        // is applied before the banner setup.
        if (viewModel.lazyFeatureUsageChecker.value()) {
            navGraph.setStartDestination(R.id.consentFragment)
        } else {
            navGraph.setStartDestination(R.id.mainFragment)
        }

        navController.setGraph(navGraph, null)

        // Attach the banner container below the content and start loading the banner
        if (bannerManager.bannerView == null) {
            if ((bannerManager.bannerAdDisplayer as AdManager).isAdsEnabled()) {
                bottomBannerView.setBackgroundColor(
                    ContextCompat.getColor(bannerManager.context, R.color.background)
                )
                bannerManager.adModule = AdModule.CONTACTS
                bannerManager.bannerContainer =
                    bottomBannerView.findViewById<LinearLayout>(R.id.banner_container)
                // If the layout has no view with id banner_container, a full-width, wrap-content,
                // vertical, centered LinearLayout with that id is created. It is appended to the
                // container layout, so later lookups find it.
                if (bannerManager.bannerContainer == null) {
                    val layout = LinearLayout(bannerManager.context)
                    layout.id = R.id.banner_container
                    layout.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layout.orientation = LinearLayout.VERTICAL
                    layout.gravity = Gravity.CENTER
                    bannerManager.bannerContainer = layout
                    bottomBannerView.addView(layout)
                }
                // Same 60 dp reservation and load order as the Compose banner activity, with the
                // module fixed to CONTACTS.
                requireNotNull(bannerManager.bannerContainer).minimumHeight = app.ui.helpers.dpToPx(60)
                bannerManager.loadBanner()
            }
        }
    }

    override fun onDestroy() {
        // Releases the banner before the activity is torn down; this override is not final, so a
        // subclass can replace it.
        BannerManager.destroyBanner(bannerManager)
        super.onDestroy()
    }
}
