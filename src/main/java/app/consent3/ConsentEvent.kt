package app.consent3

import app.navigation.Navigate
import app.navigation.UiEvent
import app.ui.screens4.NetworkInformationDestination
import app.ui.screens4.PermissionScreenDestination
import com.zalrozo.network.information.ui.ui.consent.ConsentVM

/** An event of the network information module's consent screen, which ConsentEventDispatcher handles. */
interface ConsentEvent

/** The consent screen's events: the permissions answered (Default), Continue (Init), the screen resumed (Check). */
enum class PopupScreenProvider : ConsentEvent {
    Default,
    Init,
    Check,
}

/** The screen's navigation done: the queued events are cleared. */
sealed class ContentSlot : ConsentEvent {
    object Default : ContentSlot()
}

/** The consent screen's outcomes as the events its view model sends. */
object AppLocale {
    /** The permissions were granted on the permission screen: on to the network information. */
    val Accepted: () -> UiEvent = { Navigate(NetworkInformationDestination) }

    /** The permissions that the module needs are missing: the permission screen asks for them. */
    val Denied: () -> UiEvent = { Navigate(PermissionScreenDestination(ConsentVM.locationPermissions)) }

    /** Continue: on to the network information. */
    val Continue: () -> UiEvent = { Navigate(NetworkInformationDestination) }
}
