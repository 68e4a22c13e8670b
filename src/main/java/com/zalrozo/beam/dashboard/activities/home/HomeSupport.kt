package com.zalrozo.beam.dashboard.activities.home

import app.core.model.AppConfig
import app.core.model.DeviceType

/** Whether the app runs on a phone rather than a tablet. */
fun AppConfig.isPhone(): Boolean = deviceType == DeviceType.MOBILE
