/*
 * Immutable value holding a title, description and image info.
 */
package bravara

data class Content(val title: String, val description: String, val imageInfo: ImageInfo)
