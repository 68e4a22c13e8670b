/*
 * Shows the network information screen: renderContent remembers scaffold, navigation and screen
 * state and passes them, with the injected view model and navigator, to NetworkInformationRouter
 * inside a Scaffold.
 */
package com.zalrozo.network.information.ui

import android.os.Bundle

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

import base.BaseActivity

import navigator.NetworkInformationNavigator

import section.Section

import state.rememberScreenState

import viewmodel.NetworkInformationViewModel

import javax.inject.Inject

class NetworkInformationActivity : BaseActivity(7) {

    /**
     * Both injected fields must be set before renderContent runs, or lateinit access throws.
     */
    @Inject
    lateinit var viewModel: NetworkInformationViewModel

    @Inject
    lateinit var navigator: NetworkInformationNavigator

    @Composable
    override fun renderContent(bundle: Bundle?, columnScope: ColumnScope) {
        val scaffoldState = rememberScaffoldState()
        val navController = rememberNavController()
        val screenState = rememberScreenState()
        Scaffold(scaffoldState = scaffoldState) {
            NetworkInformationRouter(viewModel, navigator, navController, screenState)
        }
    }

    /**
     * Reports this screen as the NETWORK section.
     */
    override fun getSection() = Section.NETWORK
}
