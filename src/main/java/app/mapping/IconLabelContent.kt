/*
 * Renders one of three layouts from an int and an optional string, chosen by mode. Modes 0 and 1
 * skip work through the same changed-flag test. Any other mode hands value to DialogText as its
 * changed flags, with the lowest bit set, and titleRes as its text. Mode 1 emits its own layout
 * node directly on the composer, then adds a count line and an optional caption.
 */
package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import com.zalrozo.common.ui.dialog.compose.DialogText
import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as IronR
import app.transfer2.DialogComponents
import app.ui.helpers.UiHelpers
import app.share.ui.ShareUiHelpers
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import xu.ChangedFlags

/**
 * Mode 0: file icon with a label; mode 1: selected count in a column with an optional caption;
 * otherwise the dialog text.
 */
class IconLabelContent private constructor(
    val mode: Int,
    val value: Int,
    val titleRes: String?
) : Function2<Composer?, Int, Unit> {
    /**
     * Always builds mode 1, the selected-count layout.
     */
    constructor(value: Int, titleRes: String?) : this(1, value, titleRes)

    /**
     * Lets the caller pick any mode; the argument order differs from the primary constructor.
     */
    constructor(titleRes: String?, value: Int, mode: Int) : this(mode, value, titleRes)

    override fun invoke(composer: Composer?, changed: Int) {
        when (mode) {
            0 -> {
                // Calls O() only when the changed flags masked with 0xb equal 2 and A() returns
                // true. Otherwise it draws the file icon label with titleRes as the text and value
                // in the size position.
                if ((changed and 0xb) == 2 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    DialogComponents.IconLabel(
                        null,
                        R.drawable.ic_file,
                        titleRes,
                        null,
                        0L,
                        value,
                        0.0f,
                        null,
                        composer,
                        0x30000,
                        0xd9
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    // From here the composer must be non-null; a null fails the cast.
                    val composerImpl = composer as Composer
                    composerImpl.T(-483455358)
                    val modifier = Modifier.Companion
                    val measurePolicy = s0.v_2.a(s0.l_2.c, vb.a_2.p, composerImpl)
                    composerImpl.T(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.o()
                    val nodeFactory = r2.h_2.b
                    val materializer = androidx.compose.ui.layout.a_2.i(modifier)
                    if (composerImpl.a !is k1.d_2) {
                        y.d_2.N()
                    }
                    composerImpl.W()
                    // O chooses between creating the node with nodeFactory and calling h0(). The
                    // same flag also forces the a0.a_2.v call below, even when J() already equals
                    // the captured key hash.
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    ShareUiHelpers.f1(composerImpl, measurePolicy, r2.h_2.e)
                    ShareUiHelpers.f1(composerImpl, localMap, r2.h_2.d)
                    val setCompositeKeyHash = r2.h_2.f
                    if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
                        a0.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The materializer runs only after the node exists and its measure policy and
                    // locals have been set through f1.
                    materializer.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                    composerImpl.T(2058660585)
                    // The first line joins the count and the localized selected string with a
                    // space, so value 3 gives "3 " followed by that string.
                    UiHelpers.showTextModel(
                        ButtonConfiguration(
                            "$value " + ShareUiHelpers.j1(R.string.selected, composerImpl),
                            ButtonIcon.H6
                        ),
                        null,
                        0,
                        composerImpl,
                        0,
                        6
                    )
                    composerImpl.T(-1216434944)
                    // The grey caption line appears only when titleRes is non-null; a null leaves
                    // just the count line.
                    if (titleRes != null) {
                        UiHelpers.showTextModel(
                            ButtonConfiguration(
                                titleRes,
                                ButtonIcon.CAPTION,
                                ButtonStyle.REGULAR,
                                IronR.color.grey
                            ),
                            null,
                            0,
                            composerImpl,
                            0,
                            6
                        )
                    }
                    // Closes the layout opened above, after both text lines; s(false) then
                    // follows, matching the earlier T calls.
                    a0.a_2.B(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                }
            }
            else -> DialogText(ChangedFlags.Y(value or 1), composer, titleRes)
        }
    }
}
