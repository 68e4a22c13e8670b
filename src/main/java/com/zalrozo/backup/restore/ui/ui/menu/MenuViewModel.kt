/*
 * Keeps the menu items from the provider in state and routes every menu event by subscription
 * status. Subscribed users go to module selection for cloud backup, and everyone else goes to the
 * subscription screen. On resume, subscribed users get their items reloaded and a refresh.
 */
package com.zalrozo.backup.restore.ui.ui.menu

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import args.encodeArg
import com.zalrozo.backup.restore.ui.ui.common.BaseViewModel
import destinations.SubscriptionDestination
import dialogs.DialogProvider
import events.NavigateEvent
import items.MenuItemsProvider
import kotlinx.coroutines.launch
import menu.MenuEvent
import menu.MenuState
import model.BackupType
import routing.destinationOf
import storage.Storage
import subscription.SubscriptionRepository

class MenuViewModel(
    private val itemsProvider: MenuItemsProvider,
    private val subscriptionRepository: SubscriptionRepository,
    private val dialogProvider: DialogProvider,
    private val storage: Storage,
) : BaseViewModel<MenuState>(0), DefaultLifecycleObserver {

    private suspend fun navigateToSubscription() {
        events.emit(NavigateEvent(SubscriptionDestination.destination))
    }

    private suspend fun navigateToModuleSelection() {
        events.emit(
            NavigateEvent(
                destinationOf("module_selection_screen/" + encodeArg(BackupType.CLOUD_BACKUP))
            )
        )
    }

    override fun createState() = MenuState(itemsProvider.getItems(), null)

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Unsubscribed users keep the items loaded by createState.
        if (subscriptionRepository.isSubscribed()) {
            updateState { copy(items = itemsProvider.getItems()) }
            refresh()
        }
    }

    /**
     * The event's content is not inspected; only subscription status decides where to go.
     */
    fun onEvent(event: MenuEvent) {
        viewModelScope.launch {
            if (subscriptionRepository.isSubscribed()) {
                navigateToModuleSelection()
            } else {
                navigateToSubscription()
            }
        }
    }
}
