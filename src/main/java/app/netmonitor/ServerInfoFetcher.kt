/*
 * Loads through the AlbumLoader held in components.networkDetails.
 */
package app.netmonitor

import app.transfer4.AlbumLoader

class ServerInfoFetcher(private val components: AppComponents) {
    suspend operator fun invoke() = (components.networkDetails as AlbumLoader).load()
}
