package app.backup.scan

import com.zalrozo.migration.internal.data.model.FileAsset
import java.io.File

/** A file the WhatsApp scan found, as the senders take it (listWhatsAppFiles). */
typealias ScanFileAsset = FileAsset

/** The WhatsApp media walk keeps files only. */
val FILE_FILTER: (File) -> Boolean = { it.isFile }

/** A walked file as an asset: its name, path and size. */
val FILE_ASSET_MAPPER: (File) -> ScanFileAsset = { FileAsset(it.name, it.path, it.length()) }
