/*
 * Hosts the transfer flow, taking its first screen and this device's role from the launching
 * intent. onCreate overwrites the two default fields after super.onCreate returns. Their setters
 * are private, so only onCreate changes them. renderContent passes both values, with a remembered
 * navigation controller, screen state and window size, to ShareTransferNavHost inside AppScaffold.
 * When an extra is missing, the network-choice route and the sender role are used.
 */
package com.zalrozo.beam.share.presentation.activity

import ad.AdModule
import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import c9.AdEventListener
import app.flow2.rememberScreenState
import dg.TransferRouteName
import app.activity.InjectableActivity
import im.PermissionRequestApi
import net.valnelor.OsVersionChecker
import javax.inject.Inject
import app.ui.screens.AppScaffold
import app.share.ui.rememberWindowSize
import app.share2.FileShareHandler

/**
 * An activity that hosts the transfer flow.
 *
 * The start route and whether this device is the sender are read from the launching intent.
 */
class ShareTransferActivity : InjectableActivity(5) {

    @Inject
    lateinit var permissionRequestApi: PermissionRequestApi

    @Inject
    lateinit var adEventListener: AdEventListener

    @Inject
    lateinit var fileShareHandler: FileShareHandler

    @Inject
    lateinit var osVersionChecker: OsVersionChecker

    /**
     * Read by renderContent. It holds CHOOSE_NETWORK until onCreate replaces it with the intent's
     * value.
     */
    var startRoute: TransferRouteName = TransferRouteName.CHOOSE_NETWORK
        private set

    var isSender: Boolean = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android 13 added the typed getSerializableExtra overload. Older versions only offer the
        // deprecated untyped one, so its result is cast. Either branch yields null when the extra
        // is absent, and the elvis then falls back to CHOOSE_NETWORK.
        startRoute = osVersionChecker.run {
            if (isAtLeastAndroid13()) {
                intent.getSerializableExtra("transfer_start_route_name", TransferRouteName::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("transfer_start_route_name") as TransferRouteName?
            }
        } ?: TransferRouteName.CHOOSE_NETWORK


        // Falls back to true when the extra is missing, matching the field's initial value.
        isSender = intent.getBooleanExtra("is_sender_key", true)

    }

    @Composable
    override fun renderContent(savedInstanceState: Bundle?, columnScope: ColumnScope) {

        val screenState = rememberScreenState()
        val navController = rememberNavController()
        val windowSize = rememberWindowSize()
        AppScaffold(navController, screenState) {
            ShareTransferNavHost(navController, windowSize, startRoute, isSender)
        }

    }

    override val adModule: AdModule get() = AdModule.SHARE
}
