package app.ui2

import app.storage.UploadProgress

/** Receives the progress steps of a request or response body. */
fun interface PayloadEvent {
    fun publish(progress: UploadProgress)
}
