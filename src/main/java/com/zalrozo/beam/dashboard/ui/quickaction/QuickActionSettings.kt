package com.zalrozo.beam.dashboard.ui.quickaction

import app.types.PreferenceStore

/** Reads a stored setting, or the default when it was never stored. */
internal fun <T : Any> PreferenceStore.loadSettings(defaultValue: T, classType: Class<T>, key: String): T =
    loadOrDefault(defaultValue, classType, key) ?: defaultValue

/** Stores a setting under its key. */
internal fun <T : Any> PreferenceStore.saveSettings(data: T, key: String) = save(data, key)
