package com.zalrozo.beam.dashboard.ui.quickaction

/** The keys of the permission screen's result that the quick action screen reads. */
object AddressTypesConstant {
    /** Whether the permission flow ended with the permission granted. */
    const val PERMISSION_RESULT_DATA = "permission_result_data"

    /** The flag's value when the result does not carry it (0: not completed). */
    const val DEFAULT_VALUE = 0
}
