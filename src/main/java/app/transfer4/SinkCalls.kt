package app.transfer4

import app.format.units.Capability
import app.transfer3.TransferController

// The names by which the packet handlers report to the transfer (TransferController's members).

/** Reports the file received from [path] at the source as done, saved at [target] (or nowhere). */
suspend fun TransferController.reportFile(type: Capability, path: String, target: String?, originalPath: String, size: Long) =
    retryTransfer(type, path, target, originalPath, size)

/** Counts [size] more bytes received for [key]. */
suspend fun TransferController.checkFilePath(type: Capability, key: String, size: Long) =
    checkTransfer(type, key, size)

/** Reports that the file [nameAtSource] starts to arrive, saved as [name]. */
suspend fun TransferController.startFileTransfer(capability: Capability, nameAtSource: String, name: String, path: String, size: Long) =
    startTransfer(capability, nameAtSource, name, path, size)
