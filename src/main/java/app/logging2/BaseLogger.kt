/*
 * Declares an abstract logger base whose constructor takes an SdkLogConfig.
 */
package app.logging2

import app.logging3.SdkLogConfig

abstract class BaseLogger(formatStrategy: SdkLogConfig)
