package com.zalrozo.beam.dashboard.activities.tutorial

import app.core.model.AppConfig
import app.core.model.DeviceType

/**
 * True on a tablet, which keeps whatever orientation it is held in; the tutorial locks every
 * other device to portrait, as the splash does.
 */
val AppConfig.lockPortrait: Boolean get() = deviceType == DeviceType.TABLET
