package com.zenvira.smartio.activities

import android.app.ProgressDialog
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.datatransferapp.filesharing.R
import z2.SubscriptionStore
import z2.TokenStore

/** The older version's screens' base: the action bar's title and back button, and a progress dialog. */
abstract class BaseActivity : AppCompatActivity() {

    private var progress: ProgressDialog? = null

    /** The screen's name, as its analytics and logs give it. */
    open fun getScreenName(): String = javaClass.simpleName
    open fun getSourceName(): String = getScreenName()
    open fun getLogTag(): String = getScreenName()

    fun setActionBarTitle(title: String) { setTitle(title) }
    fun setToolbarTitle(title: String) { setTitle(title) }
    fun setHeaderTitle(title: String) { setTitle(title) }
    fun setScreenTitle(title: String) { setTitle(title) }

    /** Applies [style] (a style resource; 0 keeps the theme's). */
    fun setHeaderColor(color: Int) { if (color != 0) supportActionBar?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(color)) }
    fun setToolbarStyle(style: Int) { if (style != 0) theme.applyStyle(style, true) }
    fun setToolbarTheme(theme: Int) = setToolbarStyle(theme)

    /** The action bar's help button, once [showHelpButton] has put it there. */
    @JvmField var helpButton: View? = null
    /** Set by a screen that shows its header. */
    @JvmField var headerEnabled = false

    fun showHelpButton() {
        val button = helpButton ?: ImageButton(this).apply { setImageResource(android.R.drawable.ic_menu_help) }
        helpButton = button
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setCustomView(button, ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    /** The header's navigation (help) button: the help button, put there if not yet. */
    val navigationButton: View get() = helpButton ?: run { showHelpButton(); helpButton!! }
    fun getTitleText() = title?.toString() ?: ""
    fun setTitleText(text: String) { title = text }
    fun isActivityVisible() = lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)

    fun setupBackNavigation() { supportActionBar?.setDisplayHomeAsUpEnabled(true) }
    fun showBackButton() = setupBackNavigation()
    fun initToolbar() = setupBackNavigation()
    fun setupToolbar() = setupBackNavigation()
    /** The header: back button, and the help button, hidden until a screen shows it. */
    fun initHeader() { setupBackNavigation(); showHelpButton(); helpButton?.visibility = View.GONE }
    fun initNavigation() = setupBackNavigation()
    fun showHomeButton() = setupBackNavigation()

    /** The account's features are on for this screen (FeatureFlags.isEnabled). */
    @JvmField var featureEnabled = false

    /** A screen's handling of its menu's items, where it sets one. */
    @JvmField var menuItemClickListener: androidx.appcompat.widget.Toolbar.OnMenuItemClickListener? = null

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean =
        menuItemClickListener?.takeIf { item.itemId != android.R.id.home }?.onMenuItemClick(item) ?: super.onOptionsItemSelected(item)

    /** The settings button of a screen that has one. */
    open fun onSettingsClicked(view: View) = Unit

    /** The web pages that a screen shows keep their cookies. */
    fun setupWebSettings() { CookieManager.getInstance().setAcceptCookie(true) }

    /** A screen's own handling of the toolbar's back, where it sets one. */
    fun interface BackListener {
        fun onBack()
    }

    @JvmField var backListener: BackListener? = null

    fun setupNavigation() = setupBackNavigation()
    fun setToolbarTitle(title: Int) = setTitle(title)

    override fun onSupportNavigateUp(): Boolean {
        backListener?.let { it.onBack(); return true }
        finish()
        return true
    }

    open fun showProgress(message: String) {
        if (progress == null) progress = ProgressDialog(this).apply { setCancelable(false) }
        progress!!.setMessage(message)
        if (!isFinishing) progress!!.show()
    }

    open fun showPleaseWait() = showProgress(getString(R.string.please_wait))
    fun showProgress() = showPleaseWait()
    fun showLoading() = showPleaseWait()
    fun showLoading(message: String) = showProgress(message)
    fun hideLoading() = dismissProgress()

    open fun dismissProgress() {
        progress?.dismiss()
    }

    open fun hideProgress() = dismissProgress()
    open fun showProgressDialog(message: String) = showProgress(message)
    open fun hideProgressDialog() = dismissProgress()

    /** A screen's own handling of back, where it sets one. */
    fun interface BackPressListener {
        fun handleBack()
    }

    @JvmField var backPressListener: BackPressListener? = null

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val listener = backPressListener
        if (listener != null) listener.handleBack() else super.onBackPressed()
    }

    /** The signed-in cloud account's email under the title. */
    fun showAccountInfo() { supportActionBar?.subtitle = TokenStore.getEmail() }

    /** A subtitle that [showSubtitle] puts under the title. */
    private var subtitle: String? = null
    fun setSubtitle(subtitle: String?) { this.subtitle = subtitle }
    fun showSubtitle() { supportActionBar?.subtitle = subtitle }
    fun setHeaderSubtitle(subtitle: String?) = setSubtitle(subtitle)
    /** The action bar as the transfer screens set it up: back button and subtitle. */
    fun setupHeader() { setupBackNavigation(); showSubtitle() }
    fun setupHelpButton() = showHelpButton()
    fun setScreenMode(mode: Int) { requestedOrientation = mode }
    fun dismissLoading() = dismissProgress()
    fun showLoadingDialog(message: String, cancelable: Boolean) { showProgress(message); progress?.setCancelable(cancelable) }

    /** Shows the please-wait dialog while the account's subscriptions are being fetched. */

    fun showPleaseWaitIfNeeded() {
        if (SubscriptionStore.isLoading()) showPleaseWait()
    }

    /** Fetches the signed-in account's subscriptions where none are stored yet. */
    fun loadSubscriptionsIfNeeded() {
        if (SubscriptionStore.getSubscriptions().length() == 0 && TokenStore.getToken().isNotEmpty()) {
            SubscriptionStore.fetch { dismissProgress() }
        }
    }

    /** The footer (rl_footer) of a screen that has one: it holds nothing that needs setting up. */
    fun initFooter() = Unit
    fun setToolbarIcon(icon: Int) { supportActionBar?.setIcon(icon) }

    /** The screen's side drawer (its layout's root, drawerLayout), unlocked by [enableDrawer]. */
    fun getDrawer(): androidx.drawerlayout.widget.DrawerLayout = findViewById(R.id.drawerLayout)
    fun enableDrawer() = getDrawer().setDrawerLockMode(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_UNLOCKED)

    /** The layout's overlay (overlayView) that a tap starts the tutorial from, where it has one. */
    @JvmField var overlayView: View? = null
    override fun onContentChanged() {
        super.onContentChanged()
        overlayView = findViewById(R.id.overlayView)
    }

    /** The action bar's info button, which starts the tutorial. */
    @JvmField var infoButton: View? = null
    fun initInfoButton() { showHelpButton(); infoButton = helpButton }
}
