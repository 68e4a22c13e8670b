/*
 * Exposes the given ContextColorResolver to ColorProvider users as its colorResource.
 */
package app.ads2

import ui.color.ColorResource
import ui.color.ContextColorResolver

class ColorResourceHolder(colorResource: ContextColorResolver) :
    ColorProvider {
    val colorResource: ColorResource = colorResource
}
