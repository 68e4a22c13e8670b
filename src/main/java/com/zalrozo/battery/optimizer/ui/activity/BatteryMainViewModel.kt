/*
 * A view model with no state, whose onCleared does nothing.
 */
package com.zalrozo.battery.optimizer.ui.activity

import androidx.lifecycle.ViewModel

class BatteryMainViewModel : ViewModel() {
    override fun onCleared() {
    }
}
