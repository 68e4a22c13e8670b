/*
 * Lays out the feedback form inside a column: a title and message field, an email label and field,
 * a row with a checkbox and its label, then a weighted element and the submit button. All text and
 * flags come in as constructor values, and every edit, toggle and click goes out through the
 * callbacks it was given, so the form keeps no state except a remembered toggle wrapper. The calls
 * must stay in this order, because Compose matches groups and nodes by their position.
 */
package app.feedback

import androidx.compose.runtime.SkippableUpdater
import app.compose.lambda.j1_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.brabedor.datatransferapp.filesharing.R
import com.ironsource.sdk.mediation.R as IronR
import app.share.ui.ComposeHelpers
import helpers.NodeHelpers
import app.ui.helpers.UiHelpers
import textinput.TextInputConfig
import app.ui.typography.ButtonConfiguration
import typography.TypographyStyle
import app.ui.screens.ScreenComposables
import app.ui3.Border
import app.ui3.WindowSizeClass

/**
 * Column content of the feedback screen inside ContentLayoutWithNavBar:
 * message field, email field, attach-logs checkbox and submit button.
 */
class FeedbackContent(
    val message: String,
    val onMessageChanged: (String) -> Unit,
    val windowSize: WindowSizeClass,
    val email: String,
    val onEmailChanged: (String) -> Unit,
    val isSubmitEnabled: Boolean,
    val onSubmit: () -> Unit,
    val attachLogs: Boolean,
    val onAttachLogsToggle: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the column bits of the flags unset, they are filled from
        // composer.changed(column): 4 when the scope differs from the last composition, 2 when it
        // does not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(column)) 4 else 2)
        }
        // The method returns early only when the masked flags equal 18 and the composer allows
        // skipping. In every other case the whole form below is emitted again.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The same medium spacer separates each section of the form.
        ScreenComposables.MediumVerticalSpacer(false, composer, 0, 1)
        val titleStyle = TypographyStyle.SUBTITLE_1
        // The section titles are built from string resources read through the composer, so they
        // follow the current locale.
        UiHelpers.showTextModel(
            ButtonConfiguration(
                ComposeHelpers.getStringResource(R.string.feedback_and_comments, composer),
                titleStyle, null, 0, 0, 0, 0, 124,
            ),
            null, 0, composer, 8, 6,
        )

        // Each element starts from this empty base modifier and builds its own chain from it.
        val baseModifier: Modifier = Modifier
        val messageModifier = e_2.g(baseModifier)
        // The same radius shapes the borders of both text fields.
        val cornerRadius = 12f
        // The field shows the message value it was given and sends each edit to onMessageChanged.
        // Its text only changes when the caller recomposes with a new message.
        ComposeHelpers.OutlinedTextField(
            TextInputConfig(
                ButtonConfiguration(message, null, null, 0, 3, 3, 0, 78),
                ButtonConfiguration("", null, null, 0, 0, 0, 0, 126),
                Border(R.color.color_gray_opaque_DA, z0.g_2.b(cornerRadius), 1),
                false,
                116,
            ),
            messageModifier,
            IronR.color.white,
            null,
            null,
            null,
            onMessageChanged,
            composer,
            48,
            56,
        )

        ScreenComposables.MediumVerticalSpacer(false, composer, 0, 1)
        UiHelpers.showTextModel(
            ButtonConfiguration(
                ComposeHelpers.getStringResource(R.string.email, composer),
                titleStyle, null, 0, 0, 0, 0, 124,
            ),
            null, 0, composer, 8, 6,
        )

        // The email field's width depends on the window size class
        val widthModifier = if (windowSize == WindowSizeClass.Expanded) {
            e_2.f(baseModifier, 0.5f)
        } else {
            baseModifier
        }
        // For example, Expanded gives e_2.f(base, 0.5f) without e_2.g; Medium or Compact give
        // e_2.g(base); any other class keeps the plain base modifier.
        val emailModifier = if (windowSize == WindowSizeClass.Medium || windowSize == WindowSizeClass.Compact) {
            e_2.g(widthModifier)
        } else {
            widthModifier
        }

        // The email field differs from the message field in its configuration values, in the extra
        // j1_2(6, 0, 27) argument and in its flags. Edits go to onEmailChanged.
        ComposeHelpers.OutlinedTextField(
            TextInputConfig(
                ButtonConfiguration(email, null, null, 0, 3, 0, 0, 110),
                ButtonConfiguration("", null, null, 0, 0, 0, 0, 126),
                Border(R.color.color_gray_opaque_DA, z0.g_2.b(cornerRadius), 1),
                false,
                116,
            ),
            emailModifier,
            IronR.color.white,
            null,
            j1_2(6, 0, 27),
            null,
            onEmailChanged,
            composer,
            24576,
            40,
        )

        ScreenComposables.MediumVerticalSpacer(false, composer, 0, 1)

        // Row holding the attach-logs checkbox and its label
        val verticalAlignment = vb.a_2.n
        // These groups are opened before the row node is emitted and are closed later by the
        // endNodeGroups call.
        composer.startReplaceableGroup(693286680)
        val measurePolicy = s0.i1_2.a(s0.l_2.a, verticalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val nodeFactory = r2.h_2.b
        val materializer = androidx.compose.ui.layout.a_2.i(baseModifier)
        if (composer.applier !is Applier<*>) {
            y.d_2.N()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A new node is created on the first composition; later compositions reuse the node
        // already in that slot.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposeHelpers.setNodeValue(composer, measurePolicy, r2.h_2.e)
        ComposeHelpers.setNodeValue(composer, localMap, r2.h_2.d)
        val setCompositeKeyHash = r2.h_2.f
        // The key hash is written on insert, or when it differs from the remembered value. This
        // avoids writing the same value on every recomposition.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            NodeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        NodeHelpers.materializeContent(0, materializer, SkippableUpdater(composer), composer, 2058660585)

        val checkboxSize = 1f
        val checkboxModifier = e_2.a(baseModifier, checkboxSize, checkboxSize)
        composer.startReplaceableGroup(1867814455)
        // The wrapper around onAttachLogsToggle is rebuilt only when that callback changes or
        // nothing is remembered yet. Otherwise the checkbox keeps getting the same instance.
        val toggleChanged = composer.changed(onAttachLogsToggle)
        var toggleCallback = composer.rememberedValue()
        if (toggleChanged || toggleCallback == Composer.Empty) {
            toggleCallback = v0.k0_2(3, onAttachLogsToggle)
            composer.updateRememberedValue(toggleCallback)
        }
        composer.endReplaceableGroup()
        // Checked or unchecked comes only from attachLogs. The first drawable belongs to the
        // selected state and the second to the unselected one.
        ScreenComposables.SelectableCheckbox(
            checkboxModifier,
            attachLogs,
            toggleCallback as Function1<*, *>,
            R.drawable.ic_checkbox_selected,
            R.drawable.ic_checkbox,
            composer,
            6,
            0,
        )

        UiHelpers.showTextModel(
            ButtonConfiguration(
                ComposeHelpers.getStringResource(R.string.attach_logs, composer),
                titleStyle, null, 0, 0, 0, 0, 124,
            ),
            null, 0, composer, 8, 6,
        )
        // This runs after the label, so the checkbox and the label are emitted inside the row node
        // opened above.
        NodeHelpers.endNodeGroups(composer, false, true, false, false)

        ScreenComposables.MediumVerticalSpacer(false, composer, 0, 1)
        // This modifier takes weight 1 with fill from the column scope, so it claims the column's
        // leftover height before the button.
        s0.q_2.a(with(column) { e_2.g(baseModifier).weight(1.0f, true) }, composer, 0)

        val submitModifier = with(column) {
            e_2.g(e_2.v(baseModifier, 0.0f, 400f, 1)).align(vb.a_2.q)
        }
        val submitText = ComposeHelpers.getStringResource(R.string.btn_submit, composer)
        // Clicks reach onSubmit, and isSubmitEnabled decides whether the button is enabled.
        ComposeHelpers.ClickableText(
            submitModifier, 0L, 0L, 0L, 0L, isSubmitEnabled, submitText, 0, null, 0L, null, null, false,
            onSubmit, composer, 0, 0, 8094,
        )

        // A large spacer ends the column below the button.
        ScreenComposables.LargeVerticalSpacer(false, composer, 0, 1)
    }
}
