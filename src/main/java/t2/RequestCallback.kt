package t2

/** The answer of a request to the cloud backend (RemoteRequest.execute). */
interface RequestCallback {
    fun onSuccess(response: String)
}
