/*
 * Pairs an optional size with an optional shape transformation that defaults to null.
 */
package app.compose.screen

data class Transformation(
    val size: Int?,
    val shapeTransformation: ShapeTransformation? = null
)
