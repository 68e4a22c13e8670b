package coreapi

import app.core.MultiTypeWrapper
import dispatchers.DispatcherProvider
import remoteapi.AppServiceApi

/**
 * The app's backend: its calls (remote configuration, feedback), the parser their results are read
 * with, and the dispatchers the calls run on.
 */
class CapabilityInteractor(
    val api: AppServiceApi,
    val configMapper: MultiTypeWrapper,
    val dispatchers: DispatcherProvider,
)
