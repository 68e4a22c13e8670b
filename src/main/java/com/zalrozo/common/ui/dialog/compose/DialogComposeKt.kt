/*
 * Renders a configurable dialog card in Jetpack Compose from a DialogConfiguration value.
 * ConfigurationDialog wraps DialogBody in DialogContainer, which sizes, clips and paints the card.
 * DialogBody stacks an optional dismiss icon, image, title and description, then picks the buttons
 * by the configuration's subtype. Confirmation dialogs go through ActionButtons, which derives
 * colours from the button type and sensitivity and lays out two buttons; the other subtypes use a
 * single ActionButton, whose text BoldText draws. Button clicks go through processEvent of a
 * ClickGuard held with remember, so one guard instance lives across recompositions of the
 * composable that created it.
 */
package com.zalrozo.common.ui.dialog.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import buttons.ButtonType
import app.dialogs2.ButtonVariant
import app.dialogs2.DialogSensitivity
import buttons.ErrorButtonVariant
import clicks.ClickGuard
import com.brabedor.datatransferapp.filesharing.R
import labels.BodyText
import spacers.DefaultVerticalSpacer
import spacers.VerticalSpacer
import texts.StyledText
import typography.FontType
import typography.TextModel
import typography.TypographyType

/**
 * Single-action button for error dialogs; it replaces ActionButton's default blue fill with red
 * and keeps white text.
 */
@Composable
internal fun ErrorButton(action: Action) {
    ActionButton(
        action = action,
        buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.red),
            contentColor = colorResource(R.color.white)
        )
    )
}

/**
 * Passes no colours, so a warning button gets ActionButton's default blue fill, the same look as
 * NeutralButton.
 */
@Composable
internal fun WarningButton(action: Action) {
    ActionButton(
        action = action
    )
}

@Composable
internal fun NeutralButton(action: Action) {
    ActionButton(
        action = action
    )
}

/**
 * Full-width rounded button that runs the action's onClick through its own remembered ClickGuard.
 * The buttonColors default is built during composition from colour resources, so callers that pass
 * nothing get blue with white text.
 */
@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    action: Action,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(R.color.blue),
        contentColor = colorResource(R.color.white)
    ),
) {
    val clickGuard = remember { ClickGuard() }
    // The button spans its parent's width, and the 40dp minimum height holds even though the
    // vertical content padding is only 1dp.
    Button(
        onClick = { clickGuard.processEvent { action.onClick() } },
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = 150.dp, minHeight = 40.dp),
        shape = RoundedCornerShape(16.dp),
        colors = buttonColors,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 1.dp),
    ) {
        BoldText(text = action.text)
    }
}

/**
 * Lays out the two buttons of a confirmation dialog. The neutral button's fill comes from
 * buttonType, while sensitivity picks the error button's colours and its outline colour. The error
 * button is filled or outlined depending on errorAction.actionStyle, and buttonVariant chooses a
 * column or a row.
 */
@Composable
internal fun ActionButtons(
    buttonVariant: ButtonVariant,
    buttonType: ButtonType,
    sensitivity: DialogSensitivity,
    neutralAction: Action,
    errorAction: Action,
) {
    // Used only by the outlined error button; filled buttons go through ActionButton, which keeps
    // a guard of its own.
    val clickGuard = remember { ClickGuard() }
    // This when has no else branch, so SENSITIVE, SIMPLE and CONNECTION cover every button type;
    // they map to red, blue and green fills with white text.
    val buttonColors = when (buttonType) {
        ButtonType.SENSITIVE -> ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.red),
            contentColor = colorResource(R.color.white)
        )
        ButtonType.SIMPLE -> ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.blue),
            contentColor = colorResource(R.color.white)
        )
        ButtonType.CONNECTION -> ButtonDefaults.buttonColors(
            backgroundColor = colorResource(R.color.green),
            contentColor = colorResource(R.color.white)
        )
    }
    // Read only as the border of the outlined error button; a filled error button never uses it.
    val borderColor = when (sensitivity) {
        DialogSensitivity.WARNING -> colorResource(R.color.red)
        DialogSensitivity.NEUTRAL -> colorResource(R.color.blue)
        else -> colorResource(R.color.grey)
    }
    // Two-level choice: sensitivity sets the colour (red for WARNING, blue for NEUTRAL, grey for
    // anything else) and actionStyle sets how that colour is used. FILLED puts it in the
    // background with white text; OUTLINED puts it in the text on a transparent background. For
    // example, WARNING with OUTLINED gives red text inside a red border.
    val errorActionButtonColors = when (sensitivity) {
        DialogSensitivity.WARNING -> when (errorAction.actionStyle) {
            ErrorButtonVariant.FILLED -> ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.red),
                contentColor = colorResource(R.color.white)
            )
            ErrorButtonVariant.OUTLINED -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = colorResource(R.color.red)
            )
        }
        DialogSensitivity.NEUTRAL -> when (errorAction.actionStyle) {
            ErrorButtonVariant.FILLED -> ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.blue),
                contentColor = colorResource(R.color.white)
            )
            ErrorButtonVariant.OUTLINED -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = colorResource(R.color.blue)
            )
        }
        else -> when (errorAction.actionStyle) {
            ErrorButtonVariant.FILLED -> ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.grey),
                contentColor = colorResource(R.color.white)
            )
            ErrorButtonVariant.OUTLINED -> ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = colorResource(R.color.grey)
            )
        }
    }
    // Any variant other than the three handled here draws no buttons at all.
    when (buttonVariant) {
        // Both vertical variants give the same order: error button on top, neutral button below,
        // 8dp apart.
        ButtonVariant.VERTICAL, ButtonVariant.VERTICAL_INVERTED -> {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Any actionStyle other than FILLED draws the outlined form.
                if (errorAction.actionStyle == ErrorButtonVariant.FILLED) {
                    ActionButton(
                        action = errorAction,
                        buttonColors = errorActionButtonColors
                    )
                } else {
                    // Height is fixed at 40dp here, while the row form only sets a 40dp minimum.
                    OutlinedButton(
                        onClick = { clickGuard.processEvent { errorAction.onClick() } },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp),
                        shape = RoundedCornerShape(16.dp),
                        border = BorderStroke(1.dp, borderColor),
                        colors = errorActionButtonColors
                    ) {
                        BoldText(text = errorAction.text)
                    }
                }
                ActionButton(
                    action = neutralAction,
                    buttonColors = buttonColors
                )
            }
        }
        // Buttons sit side by side, 8dp apart and vertically centred.
        ButtonVariant.HORIZONTAL -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (errorAction.actionStyle == ErrorButtonVariant.FILLED) {
                    // weight(1f) here too, so a filled error button shares the row width equally
                    // with the neutral one.
                    ActionButton(
                        modifier = Modifier.weight(1f),
                        action = errorAction,
                        buttonColors = errorActionButtonColors
                    )
                } else {
                    // weight(1f) here and on the neutral button splits the row evenly; for
                    // example, a 300dp row minus the 8dp gap gives each button 146dp.
                    OutlinedButton(
                        onClick = { clickGuard.processEvent { errorAction.onClick() } },
                        modifier = Modifier
                            .weight(1f)
                            .defaultMinSize(minWidth = 150.dp, minHeight = 40.dp),
                        shape = RoundedCornerShape(16.dp),
                        border = BorderStroke(1.dp, borderColor),
                        colors = errorActionButtonColors
                    ) {
                        BoldText(text = errorAction.text)
                    }
                }
                ActionButton(
                    modifier = Modifier.weight(1f),
                    action = neutralAction,
                    buttonColors = buttonColors
                )
            }
        }
        else -> Unit
    }
}

/**
 * Centred bold label for button content. Font size follows the theme's button typography, while
 * family and weight come from FontType.BOLD.
 */
@Composable
internal fun BoldText(text: String) {
    val (fontFamily, fontWeight) = FontType.BOLD.fontFamily to FontType.BOLD.fontWeight
    Text(
        text = text,
        fontSize = MaterialTheme.typography.button.fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = TextAlign.Center,
    )
}

/**
 * Fills a dialog card from its configuration. The BoxScope receiver lets the dismiss icon align to
 * the top-end corner, while the Column is placed by the container's centre alignment.
 */
@Composable
@Suppress("LongMethod")
internal fun BoxScope.DialogBody(dialogConfiguration: DialogConfiguration) {
    val dismissIcon = dialogConfiguration.dismissIcon
    // With no dismissIcon, no close control is drawn.
    if (dismissIcon != null) {
        // Clipping to a circle before clickable also bounds the click ripple to the 32dp circle.
        Image(
            painter = painterResource(dismissIcon.icon),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.TopEnd)
                .clip(CircleShape)
                .clickable(onClick = dismissIcon.onClick)
        )
    }
    Column(
        modifier = Modifier.padding(top = 18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A progress dialog may come without an image; then none is drawn.
        if (dialogConfiguration.mainImage != null) Image(
            painter = painterResource(dialogConfiguration.mainImage!!),
            contentDescription = null,
            modifier = Modifier.size(
                dialogConfiguration.mainImageSize.width.dp,
                dialogConfiguration.mainImageSize.height.dp
            )
        )

        // The spacers around the title and description are drawn even when those texts are null,
        // so the gaps stay the same size.
        VerticalSpacer(R.dimen.medium_large)

        val title = dialogConfiguration.title
        if (title != null) {
            StyledText(
                TextModel(title, TypographyType.SUBTITLE_1, FontType.SEMI_BOLD),
                textAlign = TextAlign.Center,
            )
        }
        DefaultVerticalSpacer()
        val description = dialogConfiguration.description
        if (description != null) {
            BodyText(
                text = description,
                textAlign = TextAlign.Center,
            )
        }
        VerticalSpacer(R.dimen.medium_large)
        // For a ConfirmationDialog, the primary action becomes the neutral button and the
        // secondary action the error button. primaryActionType picks the neutral fill and
        // secondaryActionType the sensitivity. ProgressDialog and any unlisted subtype draw no
        // buttons.
        when (dialogConfiguration) {
            is DialogConfiguration.ConfirmationDialog -> {
                ActionButtons(
                    buttonVariant = dialogConfiguration.actionOrientation,
                    buttonType = dialogConfiguration.primaryActionType,
                    sensitivity = dialogConfiguration.secondaryActionType,
                    neutralAction = dialogConfiguration.primaryAction,
                    errorAction = dialogConfiguration.secondaryAction
                )
            }
            is DialogConfiguration.SimpleDialog -> {
                // A SimpleDialog without a primaryAction shows no button.
                dialogConfiguration.primaryAction?.let {
                    NeutralButton(
                        action = it
                    )
                }
            }
            is DialogConfiguration.WarningDialog -> {
                WarningButton(
                    action = dialogConfiguration.primaryAction
                )
            }
            is DialogConfiguration.ErrorDialog -> {
                ErrorButton(
                    action = dialogConfiguration.primaryAction
                )
            }
            is DialogConfiguration.ProgressDialog -> Unit
            else -> Unit
        }
    }
}

/**
 * Card that holds the dialog content. Its width depends on the screen width and its minimum height
 * is minHeight. Padding, corner radius and background are given as resource ids and resolved
 * during composition.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun DialogContainer(
    padding: Int = R.dimen.dp_20,
    cornerRadius: Int = R.dimen.dp_20,
    backgroundColor: Int = R.color.white,
    minHeight: Dp = 200.dp,
    content: @Composable BoxScope.() -> Unit
) {
    // Dialog width: screen width minus a margin on small screens, otherwise 400dp
    val configuration = LocalConfiguration.current
    // Keyed on configuration, so the width is recomputed whenever the configuration changes, for
    // example after rotation. In the Box modifier the 16dp horizontal padding comes before clip
    // and background, so it stays an unpainted margin outside the card, while the resource padding
    // applies inside it.
    val boxDialogWidth = remember(configuration) {
        val screenWidth = configuration.screenWidthDp
        // For example, a 360dp screen gives 336dp and a 500dp screen 476dp, while any screen of
        // 501dp or wider gets 400dp.
        val adaptiveWidth = if (screenWidth in 0..500) screenWidth - 24 else 400
        adaptiveWidth.dp
    }

    // Main content for the dialog
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(boxDialogWidth)
            .defaultMinSize(
                minWidth = boxDialogWidth,
                minHeight = minHeight
            )
            .clip(RoundedCornerShape(dimensionResource(cornerRadius)))
            .background(colorResource(backgroundColor))
            .padding(dimensionResource(padding)),
        contentAlignment = Alignment.Center,
        content = content
    )
}

/**
 * Public entry point. A ProgressDialog gets a 150dp minimum height and every other configuration
 * 200dp, which matches the container's default.
 */
@Composable
fun ConfigurationDialog(dialogConfiguration: DialogConfiguration) {
    DialogContainer(
        minHeight = if (dialogConfiguration is DialogConfiguration.ProgressDialog) 150.dp else 200.dp
    ) {
        DialogBody(dialogConfiguration)
    }
}
