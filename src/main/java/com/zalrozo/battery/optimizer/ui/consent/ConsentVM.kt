/*
 * Logs an open event once when the view model is created and pushes a consent event into its queue
 * on every resume. The ad state from the dependency provider is wrapped and handed to the base
 * class as welveVan. handleEvent sends each action into the queue from a coroutine, so a
 * suspending send doesn't hold up the lifecycle callback.
 */
package com.zalrozo.battery.optimizer.ui.consent

import ads.ActivityDependencyProvider
import analytics.Analytics
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.zalrozo.permission.api.model.PermissionType
import consentbase.ConsentBaseViewModel
import consentstate.ConsentAction
import consentstate.ConsentEvent
import consentstate.EventQueue
import flow.FlowWrapper
import kotlinx.coroutines.launch
import logging.EventLogger
import permission.PermissionManager

class ConsentVM(
    private val permissionManager: PermissionManager,
    adRepository: ActivityDependencyProvider,
    eventLogger: EventLogger,
) : ConsentBaseViewModel(
    welveVan = FlowWrapper(adRepository.adState)
),
    DefaultLifecycleObserver {

    override val events: EventQueue = EventQueue()

    init {
        // Sits in init, so it fires once per view model instance, not once per resume.
        Analytics.logEvent(eventLogger, "battery_information_open")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // ConsentEvent is an object, so the same value is queued on each resume.
        handleEvent(ConsentEvent)
    }

    fun handleEvent(event: ConsentAction) {
        viewModelScope.launch {
            events.send(event)
        }
    }

    companion object {
        /**
         * Exposed to Java callers as a static field holding three permission types.
         */
        @JvmField
        val requiredPermissions = arrayOf(
            PermissionType.SETTINGS,
            PermissionType.PUSH_NOTIFICATIONS,
            PermissionType.BLUETOOTH_CONNECT
        )
    }

}
