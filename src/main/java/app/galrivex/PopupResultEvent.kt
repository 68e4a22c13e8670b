package app.galrivex

import android.app.Activity
import com.zalrozo.beam.share.data.model.PopupResult

/**
 * An Event that occurs when user interacts or makes decisions from a popup
 */
internal class PopupResultEvent(val activity: Activity, val popupResult: PopupResult) : NetworkItem()
