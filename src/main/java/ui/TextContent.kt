/*
 * Renders a text label in Compose in one of two styles and acts as a three-argument composable
 * lambda selected by kind. Kind 0 shows plain white text through showTextModel. When the text
 * contains a double quote, kind 0 instead highlights the span from the first quote to the last one
 * in dark yellow, larger and with the accent weight, and draws it with drawAnnotatedText. Any
 * other kind uppercases the text in the current locale and renders it with the theme's button
 * style. Both branches skip their work when the masked changed flags allow it and the composer is
 * already skipping.
 */
package ui

import androidx.compose.runtime.Composer
import app.threading.ColorResources
import app.ui.helpers.UiHelpers.drawAnnotatedText
import app.ui.helpers.UiHelpers.showTextModel
import app.ui.typography.ButtonConfiguration
import com.brabedor.datatransferapp.filesharing.R
import composition.DefaultComposer
import fonts.ComposeDestination
import intl.AndroidLocale
import intl.LocaleProvider
import app.flow2.TextField
import app.flow2.Typography
import app.flow2.TypographyLocal
import styledtext.AnnotatedStringBuilder
import styledtext.TextFieldColors
import styledtext.TextStyleSpan
import units.ViewModelScopes

/**
 * A kind of 0 selects the quote-highlighting label, and any other value selects the uppercase
 * button text.
 */
class TextContent(val text: String, val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // The body is skipped only when the masked changed bits equal 16 and the composer
                // reports that it is skipping; otherwise the content is emitted again.
                if ((changed and 0x51) == 16 && (composer as DefaultComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val first = text.indexOf('\"')
                    val last = text.lastIndexOf('\"')
                    // Plain text is used only when no quote exists; a single quote makes first
                    // equal last and highlights just that character.
                    if (first == -1 || last == -1) {
                        val impl = composer as DefaultComposer
                        // This replaceable group is closed by the endGroup call right after
                        // showTextModel, so the start and end calls must stay paired.
                        impl.startReplaceableGroup(-210955206)
                        showTextModel(
                            ButtonConfiguration(
                                text = text,
                                color = com.ironsource.sdk.mediation.R.color.white
                            ),
                            null,
                            0,
                            impl,
                            0,
                            6
                        )
                        impl.endGroup(false)
                    } else {
                        val impl = composer as DefaultComposer
                        // Two groups open here: the inner one closes after the annotated string is
                        // built and the outer one closes after drawing, and the order must match.
                        impl.startReplaceableGroup(-210955882)
                        impl.startReplaceableGroup(-210955875)
                        // Highlight the quoted part of the text
                        val builder = AnnotatedStringBuilder()
                        builder.append(text)
                        // The span includes both quotes; for Send "a.txt" now, first is 5 and last
                        // is 11, so characters 5 through 11 are styled.
                        builder.addStyle(
                            TextStyleSpan(
                                color = ColorResources.colorResource(R.color.color_dark_yellow, impl),
                                fontSize = ViewModelScopes.sp(18),
                                fontWeight = ComposeDestination.accentWeight
                            ),
                            start = first,
                            endExclusive = last + 1
                        )
                        val annotated = builder.toAnnotatedString()
                        impl.endGroup(false)
                        val baseStyle = TextFieldColors.defaultStyle
                        drawAnnotatedText(
                            annotated,
                            TextFieldColors.derive(
                                0,
                                16777214,
                                ColorResources.colorResource(com.ironsource.sdk.mediation.R.color.white, impl),
                                0L,
                                0L,
                                0L,
                                null,
                                baseStyle,
                                null,
                                null,
                                null
                            ),
                            null,
                            0,
                            0,
                            0,
                            impl,
                            0,
                            60
                        )
                        impl.endGroup(false)
                    }
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && (composer as DefaultComposer).isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Casing follows the current primary platform locale, so letters with
                    // locale-specific uppercase forms change according to that locale.
                    val upper = text.uppercase(
                        (LocaleProvider.instance.current().primary().platformLocale as AndroidLocale).javaLocale
                    )
                    // Reads the Typography provided to the composition and uses its button style
                    // for the uppercase text.
                    val style = ((composer as DefaultComposer).consume(TypographyLocal.local) as Typography).buttonStyle
                    TextField.render(
                        upper,
                        null,
                        0L,
                        0L,
                        null,
                        ComposeDestination.accentWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        196608,
                        0,
                        65502
                    )
                }
            }
        }
    }
}
