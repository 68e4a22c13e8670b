package app.backup.scan

import java.io.File

// WhatsAppFileLocator.listWhatsAppFiles, moved unchanged so that the locator, which the capability
// selection is built with, compiles: ScanFileAsset, FILE_FILTER and FILE_ASSET_MAPPER stand
// nowhere. Its one caller, app.sync.PendingFileUploader, is not in the build either. Not in the
// build (not-in-build.txt); it goes back once it compiles.
internal class WhatsAppFileLocatorPending {
    suspend fun listWhatsAppFiles(): List<ScanFileAsset> =
        File(findWhatsAppMediaDir())
            .walkTopDown()
            .filter(FILE_FILTER)
            .map(FILE_ASSET_MAPPER)
            .toList()
}
