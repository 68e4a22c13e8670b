package adrepositoryimpl

import ad.AdNetwork

/** One configured ad of a module (a banner or a full-screen ad), by the network that serves it. */
fun interface AdSource {
    fun network(): AdNetwork
}
