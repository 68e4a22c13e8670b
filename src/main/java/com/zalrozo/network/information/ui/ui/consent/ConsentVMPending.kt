package com.zalrozo.network.information.ui.ui.consent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.consent3.ConsentEventDispatcher
import consentui.ConsentEvents
import consentui.PermissionSettingsEvent
import kotlinx.coroutines.launch

// ConsentVM's event dispatch, moved unchanged: the dispatcher it builds (app.consent3's, of another
// generation) takes the event and the view model and calls members ConsentVM does not have, and
// consentui.ConsentEvents/PermissionSettingsEvent stand nowhere. Not in the build (not-in-build.txt).
internal class ConsentVMPending {
    /**
     * The dispatcher is built on the first dispatched event, not at construction.
     */
    private val lazyEventHandler = lazy { ConsentEventDispatcher(dataProvider = this) }

    /**
     * Sends CHECK every time this callback fires. The other lifecycle callbacks do nothing.
     */
    override fun g(owner: LifecycleOwner) {
        dispatchEvent(ConsentEvents.CHECK)
    }

    internal fun dispatchEvent(event: PermissionSettingsEvent) {
        // Each event runs in its own coroutine, and the coroutine is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            lazyEventHandler.value(event)
        }
    }
}
