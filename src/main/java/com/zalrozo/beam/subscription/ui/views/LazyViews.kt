package com.zalrozo.beam.subscription.ui.views

import kotlin.reflect.KProperty

/**
 * Reads a child view that a `bravara.*ViewLookup` finds (a `() -> Any?`, one lookup class for
 * views of several types) as the type of the property it is delegated to.
 */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline operator fun <T> Lazy<Any?>.getValue(thisRef: Any?, property: KProperty<*>): T = value as T
