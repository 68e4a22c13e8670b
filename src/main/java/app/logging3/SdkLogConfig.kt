/*
 * Holds a private CategoryRepositoryImpl instance and a fixed string tag, both set at
 * construction.
 */
package app.logging3

import logging.CategoryRepositoryImpl

class SdkLogConfig {

    private val logStrategy =
        CategoryRepositoryImpl()

    private val tag =
        "SmartNetworkSDKLogs"
}
