/*
 * Carries a required title configuration and a nullable subtitle configuration as an ActionMarker
 * row.
 */
package app.home.model

import app.ui.typography.ButtonConfiguration

data class HeaderItem(val titleModel: ButtonConfiguration, val subTitleModel: ButtonConfiguration?) : ActionMarker {
    override fun toString(): String = "Header(titleModel=$titleModel, subTitleModel=$subTitleModel)"
}
