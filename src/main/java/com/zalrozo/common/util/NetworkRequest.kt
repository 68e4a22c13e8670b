/*
 * Declares an empty sealed generic base type, marked @Keep so code shrinkers retain it.
 */
package com.zalrozo.common.util

import androidx.annotation.Keep

@Keep
sealed class NetworkRequest<T>
