package app.popup

import com.brabedor.datatransferapp.filesharing.R

/**
 * The border that a rounded background draws around a subscription view: [borderSize] pixels
 * wide, in the colour resource [borderColor].
 */
class BorderedPopupProvider(
    val borderSize: Float,
    val borderColor: Int = R.color.color_blue,
)
