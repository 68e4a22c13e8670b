package sharing.remote

import dispatchers.DispatcherProvider

/** The remote share service's API and the dispatchers its calls run on. */
class RemoteSessionClient(val api: RemoteShareApi, val dispatchers: DispatcherProvider)
