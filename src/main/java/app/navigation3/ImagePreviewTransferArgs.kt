/*
 * Holds the path for the transfer image preview; toString prints it as "NavArgs(path=...)".
 */
package app.navigation3

data class ImagePreviewTransferArgs(val path: String) {
    override fun toString() = "NavArgs(path=$path)"
}
