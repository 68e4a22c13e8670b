/*
 * Sealed interface that the Media-list wrappers implement, exposing only a count.
 */
package app.media.analysis

/**
 * Being sealed, its direct implementers must share this module and package.
 */
sealed interface MediaGroup {
    val groupCount: Int
}
