package com.zenvira.smartio.activities

import android.app.ProgressDialog
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import com.brabedor.datatransferapp.filesharing.R

/** The older version's screens' base: the action bar's title and back button, and a progress dialog. */
abstract class BaseActivity : AppCompatActivity() {

    private var progress: ProgressDialog? = null

    /** The screen's name, as its analytics and logs give it. */
    open fun getScreenName(): String = javaClass.simpleName
    open fun getSourceName(): String = getScreenName()

    fun setActionBarTitle(title: String) { setTitle(title) }
    fun setToolbarTitle(title: String) { setTitle(title) }
    fun setHeaderTitle(title: String) { setTitle(title) }
    fun setScreenTitle(title: String) { setTitle(title) }

    /** Applies [style] (a style resource; 0 keeps the theme's). */
    fun setToolbarStyle(style: Int) { if (style != 0) theme.applyStyle(style, true) }
    fun setToolbarTheme(theme: Int) = setToolbarStyle(theme)

    /** The action bar's help button, once [showHelpButton] has put it there. */
    @JvmField var helpButton: View? = null

    fun showHelpButton() {
        val button = helpButton ?: ImageButton(this).apply { setImageResource(android.R.drawable.ic_menu_help) }
        helpButton = button
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            setCustomView(button, ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        }
    }

    fun setupBackNavigation() { supportActionBar?.setDisplayHomeAsUpEnabled(true) }
    fun showBackButton() = setupBackNavigation()
    fun initToolbar() = setupBackNavigation()
    fun setupToolbar() = setupBackNavigation()

    /** The web pages that a screen shows keep their cookies. */
    fun setupWebSettings() { CookieManager.getInstance().setAcceptCookie(true) }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    fun showProgress() {
        if (progress == null) progress = ProgressDialog(this).apply {
            setMessage(getString(R.string.please_wait))
            setCancelable(false)
        }
        if (!isFinishing) progress!!.show()
    }

    fun hideProgress() {
        progress?.dismiss()
    }
}
