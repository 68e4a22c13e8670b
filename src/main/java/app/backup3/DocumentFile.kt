/*
 * Document file: its local path and its path at the source.
 */
package app.backup3

data class DocumentFile(
        val path: String,
        val pathAtSource: String
)
