/*
 * Runs start-up work when the home screen's view model is created. It may turn on the quick-action
 * notification, keeps a messaging topic subscription matched to the device language, and loads the
 * account badge flag. The topic name comes from a language-code map, with English as the fallback.
 * A different stored topic is unsubscribed first, and the new name is saved only when its
 * subscription completes. badgeFlow exposes the flag read-only, hideBadge clears it, and isTablet
 * is computed once from the app configuration.
 */
package com.zalrozo.beam.dashboard.activities.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.EventLogger
import app.core.model.AppConfig
import homefeature.HomeRepository
import app.messaging.TopicManager
import app.transfer4.AlbumLoader
import permission.PermissionGate
import app.types.PreferenceStore

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import com.zalrozo.permission.api.model.PermissionType

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.util.Locale

/**
 * Hilt supplies all arguments. coreNotificationManager and permissionManager are used only in
 * init, so they are not kept as properties.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    val storage: PreferenceStore,
    coreNotificationManager: AlbumLoader,
    permissionManager: PermissionGate,
    private val topic: TopicManager,
    private val homeRepository: HomeRepository,
    internal val applicationConfiguration: AppConfig,
    val eventLogger: EventLogger,
) : ViewModel() {
    /**
     * Starts as false and is overwritten at the end of init, so readers see the stored flag from
     * the start.
     */
    private val badgeState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val badgeFlow: StateFlow<Boolean> = badgeState.asStateFlow()

    init {
        // Enable quick action notification on app start
        if (storage.loadOrDefault(false, Boolean::class.java, QUICK_ACTION) == true) {
            if (permissionManager.hasPermission(PermissionType.PUSH_NOTIFICATIONS)) {
                val manager =
                    coreNotificationManager.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                var exist = false
                // activeNotifications exists only from API 23 (M). Below that, exist stays false
                // and the notification is always enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    exist = manager.activeNotifications.any { it.id == 100 }
                }
                if (!exist) {
                    coreNotificationManager.setNotificationEnabled(true)
                }
            }
        }

        // Map the device language to a topic name
        val screenLanguages = hashMapOf(
            "en" to "english", // English
            "de" to "german", // German
            "es" to "spanish", // Spanish
            "fr" to "french", // French
            "in" to "indonesian", // Bahasa Indonesian
            "it" to "italian", // Italian
            "ja" to "japanese", // Japanese
            "ko" to "korean", // Korean
            "pt" to "portuguese", // Portuguese
            "ru" to "russian", // Russian
            "zh" to "chinese", // Chinese
        )
        val language: String = Locale.getDefault().language
        // For example, a device set to fr-CA gives "fr" and so "french", while an unlisted code
        // such as "nl" falls back to "english".
        val appLanguage: String = screenLanguages[language] ?: "english"

        val previousSubscribedTopic =
            storage.loadOrDefault("none", String::class.java, SUBSCRIBED_TOPIC) ?: "none"

        // Example: if "german" is stored and the device is now English, german is unsubscribed and
        // then english is subscribed. If "none" or "english" is stored, english is subscribed and
        // saved directly.
        if (previousSubscribedTopic != appLanguage && previousSubscribedTopic != "none") {
            viewModelScope.launch {
                // observeTopic runs only from the completion callback, so the new subscription
                // waits for the old topic to be removed.
                topic.unsubscribeAsync(previousSubscribedTopic, appLanguage, onComplete = {
                    observeTopic(appLanguage)
                })
            }
        } else {
            observeTopic(appLanguage)
        }


        // Badge state for new users with the subscription module
        badgeState.value =
            homeRepository.storage.loadOrDefault(true, Boolean::class.java, "is_new_user_with_subscription_module") ?: true
    }

    /** The first-time usage store, which keeps the account badge's flag. */
    val usageStore: HomeRepository get() = homeRepository

    /** Hides the account tab's badge once its flag is consumed. */
    fun hideBadge() {
        // Changes only the in-memory flag. The stored key is not rewritten here, so a new view
        // model reads it again.
        badgeState.value = false
    }

    /**
     * The topic is saved only in onComplete, so if the callback never runs, the previous stored
     * topic stays.
     */
    fun observeTopic(appLanguage: String) {
        viewModelScope.launch {
            topic.firebaseSubscribe(
                topicName = appLanguage,
                onComplete = {
                    storage.save(
                        appLanguage,
                        SUBSCRIBED_TOPIC
                    )
                }
            )
        }
    }

    /**
     * Computed on first read, which happens in HomeActivity.onCreate, and cached for the view
     * model's lifetime.
     */
    val isTablet by lazy {
        !applicationConfiguration.isPhone()
    }

    /**
     * Preference keys shared by init and observeTopic.
     */
    private companion object {
        const val QUICK_ACTION = "enable_quick_action"
        const val SUBSCRIBED_TOPIC = "subscribed_topic"
    }
}
