/*
 * Groups a main image with the states of its top and bottom lines.
 */
package bravara

data class ImageInfo(
   val mainImage: MainImage,
   val topLineState: LineState,
   val bottomLineState: LineState
)
