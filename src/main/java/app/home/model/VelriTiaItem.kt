/*
 * Home card built from caller title, value, label and color, with init fixing the merge-contacts
 * drawable, the cc module deeplink and the same-name action. AnimationTarget callers see the
 * action as subtitle, the deeplink as path, the label as date and the color as sizeBytes.
 */
package app.home.model

import androidx.compose.ui.graphics.Color
import com.brabedor.datatransferapp.filesharing.R

data class VelriTiaItem(override val title: String, override val value: String, val valueLabel: String, val bgColor: Color) : AnimationTarget {
    override val subtitle: String
        get() = this.action;

    override val icon: Int

    override val path: String
        get() = this.deeplink;

    override val date: String
        get() = this.valueLabel;

    override val sizeBytes: Color
        get() = this.bgColor;

    /**
     * Not a constructor parameter, so data-class equals, copy and componentN skip it.
     */
    val deeplink: String

    val action: String
    init {
        this.icon = R.drawable.ic_merge_contacts;
        // Identical to IncompleteContactsItem's deeplink; the action string differs.
        this.deeplink = "bradevan://module/cc";
        this.action = "com.zalrozo.cc.android.action.OPEN_CONTACTS_WITH_SAME_NAME";
    }

    // Hash and text also cover the fixed icon, deeplink and action
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + icon
        result = result * 31 + value.hashCode()
        result = result * 31 + valueLabel.hashCode()
        result = result * 31 + deeplink.hashCode()
        result = result * 31 + action.hashCode()
        result = result * 31 + bgColor.hashCode()
        return result
    }

    override fun toString(): String =
        "VelriTia(title=$title, icon=$icon, value=$value, valueLabel=$valueLabel, deeplink=$deeplink, action=$action, bgColor=$bgColor)"
}
