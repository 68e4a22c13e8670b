/*
 * Groups header and form string maps; equality compares the entries of both maps.
 */
package app.storage

data class FileParams(
    val headers: Map<String, String>,
    val form : Map<String, String>
)
