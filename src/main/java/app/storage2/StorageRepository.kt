/*
 * Exposes the MediaRepository it is given as a read-only property and adds no behaviour of its
 * own.
 */
package app.storage2

import app.media2.MediaRepository

class StorageRepository(val storageDataSource: MediaRepository)
