/*
 * Bundles the remote API, dispatcher source, file helper and progress reporter shared by the
 * download lambdas.
 */
package app.upload2

import dispatch.InstallRequestBuilder
import app.consent.state.ViewUtilsBase
import sharing.remote.RemoteShareApi

class UploadDependencies(
    val remoteService: RemoteShareApi,
    val dispatchers: InstallRequestBuilder,
    val fileInteractor: ViewUtilsBase,
    val progressInteractor: PhotoUploader
)
