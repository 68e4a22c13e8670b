package app.ui.helpers

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.work.k0_2
import com.zalrozo.bookmarks.ui.ui.screens.common.dialog.CustomDialogData
import com.brabedor.datatransferapp.filesharing.R
import navresult.ResultNavigator
import textfield.TextFieldMeasurePolicy
import textfield.horizontalIconPadding
import textfield.iconDefaultSizeModifier
import textfield.minFocusedLabelLineHeight
import textfield.minSupportingTextLineHeight
import textfield.minTextLineHeight
import textfield.prefixSuffixTextPadding
import theme.appColors
import typography.DescriptionTextStyle
import typography.TitleTextStyle
import widgets.Text

object UiHelpers
{

    /**
     * Lays out the parts of a text field, each tagged with a layout id, and measures them
     * with [TextFieldMeasurePolicy].
     */
    @Composable
    fun TextFieldLayout(
        modifier: Modifier,
        textField: @Composable () -> Unit,
        label: @Composable (() -> Unit)?,
        placeholder: @Composable ((Modifier) -> Unit)?,
        leading: @Composable (() -> Unit)?,
        trailing: @Composable (() -> Unit)?,
        prefix: @Composable (() -> Unit)?,
        suffix: @Composable (() -> Unit)?,
        singleLine: Boolean,
        animationProgress: Float,
        container: @Composable () -> Unit,
        supporting: @Composable (() -> Unit)?,
        paddingValues: PaddingValues
    )
    {
        // Rebuilt whenever any key changes. animationProgress changes on every frame of the label
        // animation, so a new policy is created per frame while it runs.
        val measurePolicy = remember(singleLine, animationProgress, paddingValues) {
            TextFieldMeasurePolicy(singleLine, animationProgress, paddingValues)
        }
        val layoutDirection = LocalLayoutDirection.current
        Layout(
            content = {
                container()

                if (leading != null)
                {
                    Box(
                        modifier = Modifier.layoutId("Leading").then(iconDefaultSizeModifier),
                        contentAlignment = Alignment.Center
                    ) {
                        leading()
                    }
                }
                if (trailing != null)
                {
                    Box(
                        modifier = Modifier.layoutId("Trailing").then(iconDefaultSizeModifier),
                        contentAlignment = Alignment.Center
                    ) {
                        trailing()
                    }
                }

                val startPadding = paddingValues.calculateStartPadding(layoutDirection)
                val endPadding = paddingValues.calculateEndPadding(layoutDirection)
                // An icon already brings its own padding, so less is needed next to it
                val startTextFieldPadding = if (leading != null)
                {
                    (startPadding - horizontalIconPadding).coerceAtLeast(0.dp)
                } else
                {
                    // Padding modifiers reject negative values, hence the clamp at 0.dp when an
                    // icon is present. For example, a 16.dp start padding with a 4.dp
                    // horizontalIconPadding leaves 12.dp.
                    startPadding
                }
                val endTextFieldPadding = if (trailing != null)
                {
                    (endPadding - horizontalIconPadding).coerceAtLeast(0.dp)
                } else
                {
                    endPadding
                }

                if (prefix != null)
                {
                    // The prefix takes the field's start padding on its outer side. The text then
                    // gets 0.dp on that side, so the padding is not applied twice.
                    Box(
                        modifier = Modifier
                            .layoutId("Prefix")
                            .heightIn(min = minTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = startTextFieldPadding, end = prefixSuffixTextPadding)
                    ) {
                        prefix()
                    }
                }
                if (suffix != null)
                {
                    // Mirrors the prefix: prefixSuffixTextPadding sits on the inner side and the
                    // end padding on the outer side.
                    Box(
                        modifier = Modifier
                            .layoutId("Suffix")
                            .heightIn(min = minTextLineHeight)
                            .wrapContentHeight()
                            .padding(start = prefixSuffixTextPadding, end = endTextFieldPadding)
                    ) {
                        suffix()
                    }
                }
                if (label != null)
                {
                    // The minimum height follows animationProgress. At 0 it is minTextLineHeight,
                    // at 1 it is minFocusedLabelLineHeight, and at 0.5 it is halfway between them.
                    Box(
                        modifier = Modifier
                            .layoutId("Label")
                            .heightIn(min = lerp(minTextLineHeight, minFocusedLabelLineHeight, animationProgress))
                            .wrapContentHeight()
                            .padding(start = startTextFieldPadding, end = endTextFieldPadding)
                    ) {
                        label()
                    }
                }

                // Prefix and suffix take over the side padding when present
                val textPadding = Modifier
                    .heightIn(min = minTextLineHeight)
                    .wrapContentHeight()
                    .padding(
                        start = if (prefix == null) startTextFieldPadding else 0.dp,
                        end = if (suffix == null) endTextFieldPadding else 0.dp
                    )

                if (placeholder != null)
                {
                    // The placeholder must apply the given modifier itself. Otherwise it carries
                    // neither the "Hint" id nor the text padding.
                    placeholder(Modifier.layoutId("Hint").then(textPadding))
                }

                Box(
                    modifier = Modifier.layoutId("TextField").then(textPadding),
                    propagateMinConstraints = true
                ) {
                    // propagateMinConstraints passes the box's minimum size on to the text field,
                    // so the field fills the slot it is measured into.
                    textField()
                }

                if (supporting != null)
                {
                    Box(
                        modifier = Modifier
                            .layoutId("Supporting")
                            .heightIn(min = minSupportingTextLineHeight)
                            .wrapContentHeight()
                            .padding(k0_2.Y())
                    ) {
                        supporting()
                    }
                }
            },
            modifier = modifier,
            measurePolicy = measurePolicy
        )
    }

    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any?
    {
        // Any nonzero marker counts as present. The marker must be read before the payload, in the
        // order writeNullableParcelable writes them.
        return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    }

    // Writes a 1 or 0 presence marker first, so that null can be restored on read. Only a present
    // value writes a payload after the marker.
    fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int)
    {
        if (parcelable != null)
        {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, flags)
        } else
        {
            parcel.writeInt(0)
        }
    }


    // Throws IllegalArgumentException when value is false.
    fun requireTrue(value: Boolean)
    {
        if (!value)
        {
            throw IllegalArgumentException("Must be true")
        }
    }


    /** True when all four corners share one radius, equal along both axes. */
    fun hasUniformCornerRadius(cornerRadii: RoundRect): Boolean = with(cornerRadii) {
        // Compares exact floats against the top-left x radius. Values that differ only by
        // rounding, such as 8.0 and 8.0000001, are not treated as uniform.
        topLeftCornerRadius.x == topLeftCornerRadius.y &&
                topLeftCornerRadius.x == topRightCornerRadius.x && topLeftCornerRadius.x == topRightCornerRadius.y &&
                topLeftCornerRadius.x == bottomRightCornerRadius.x && topLeftCornerRadius.x == bottomRightCornerRadius.y &&
                topLeftCornerRadius.x == bottomLeftCornerRadius.x && topLeftCornerRadius.x == bottomLeftCornerRadius.y
    }

    @Composable
    fun CustomDialogContent(resultNavigator: ResultNavigator<Boolean>, customDialogData: CustomDialogData<Boolean>)
    {
        // The key never changes, so this runs once when the dialog enters composition and reports
        // true as soon as the dialog is shown. A user action is not needed to set the result.
        LaunchedEffect(true) {
            resultNavigator.setResult(true)
        }


        // Modifier order matters. The first padding acts as a 16.dp outer margin, clipping before
        // background keeps the white fill rounded, and the last padding is inner spacing.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 200.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(18.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.padding(top = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription makes the image decorative to accessibility services.
                Image(
                    painter = painterResource(R.drawable.ic_bookmark_add_category),
                    contentDescription = null,
                    modifier = Modifier.size(72.dp)
                )
                Space24Modified()
                // A null title or description is skipped, but both spacers are still drawn.
                customDialogData.title?.let {
                    Text(
                        text = it,
                        style = TitleTextStyle,
                        color = appColors().textColor
                    )
                }
                customDialogData.description?.let {
                    Text(
                        text = it,
                        style = DescriptionTextStyle,
                        color = appColors().textColor,
                        textAlign = TextAlign.Center
                    )
                }
                Space24Modified()
            }
        }
    }

}
