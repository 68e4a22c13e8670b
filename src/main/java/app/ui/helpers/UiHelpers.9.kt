package app.ui.helpers

import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.EmojiCompat
import autofill.AutofillWrapper
import com.brabedor.datatransferapp.filesharing.R
import common.BackButton
import common.contentInsets
import common.showHeader
import common.showOptionPanel
import decor.HeaderSpacer
import decor.TopBarSpacer
import fonts.AppFonts
import images.AppIcon
import kotlinx.serialization.SerializationException
import netstats.AppUsageEntry
import panel.ContentInsets
import app.ui3.Search
import typography.AppText
import app.datausage.DataUsageState
import app.datausage.SortOrder
import java.text.BreakIterator
import kotlin.math.max
import kotlin.reflect.KClass

/**
 * The default casts the local context to Activity, so calling this from a context that is not an
 * Activity throws ClassCastException unless an activity is passed in.
 */
@Composable
internal fun showTitledPanel(
    modifier: Modifier = Modifier,
    title: String,
    searchState: Search? = null,
    activity: Activity = LocalContext.current as Activity,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    onBack: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val (topPadding, bottomPadding) = showScreenDimensions()
    // The same difference is used for both insets, e.g. bottom 48 and top 24 give 24. It goes
    // negative when the top padding is larger.
    val insetDifference = bottomPadding - topPadding
    Column(Modifier.background(colorResource(R.color.background))) {
        TopBarSpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            BackButton(onBack, activity)
            HeaderSpacer(false)
            showHeader(title, searchState)
        }
        // The caller's modifier applies only to this inner column, not to the background column or
        // the header row.
        Column(
            modifier.contentInsets(ContentInsets(insetDifference, insetDifference)),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            content()
        }
    }
}

/**
 * Finds the boundary of the next character in the given [text] for this [offset] taking into
 * account device's enabled EmojiCompat spanEmojis.
 *
 * @return the offset of the next character boundary.
 */
internal fun nextCharacterBoundary(offset: Int, text: String): Int {
    // EmojiCompat.get() throws when EmojiCompat was never configured, so the configuration check
    // must come first.
    val emojiCompat = if (EmojiCompat.isConfigured()) {
        val instance = EmojiCompat.get()
        // Check that emoji is updated and has loaded emoji data before we try and parse any
        // text.
        if (instance.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) instance else null
    } else {
        null
    }

    // -1 means no emoji at this offset, so fall back to the break iterator.
    emojiCompat?.getEmojiEnd(text, offset)?.takeIf { it != -1 }?.let { index -> return index }

    val breaks = BreakIterator.getCharacterInstance()
    breaks.setText(text)
    // BreakIterator.following returns BreakIterator.DONE (-1) when offset is at or past the last
    // boundary, and throws if offset is outside the text.
    return breaks.following(offset)
}

/**
 * The element takes positional arguments in its own order, with fontFamilyResolver third, which
 * differs from this function's parameter order. Keep the two aligned when editing.
 */
fun Modifier.annotatedTextModifier(
    text: AnnotatedString,
    style: TextStyle,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    fontFamilyResolver: FontFamily.Resolver,
    placeholders: List<AnnotatedString.Range<Placeholder>>?,
    onPlaceholderLayout: ((List<Rect?>) -> Unit)?,
    color: ColorProducer?,
): Modifier = this.then(Modifier).then(
    TextAnnotatedStringElement(
        text,
        style,
        fontFamilyResolver,
        onTextLayout,
        overflow,
        softWrap,
        maxLines,
        minLines,
        placeholders,
        onPlaceholderLayout,
        color
    )
)

@Composable
fun showSortOptions(
    state: DataUsageState, usageList: List<AppUsageEntry>, onEvent: (SortOrder) -> Unit,
) {
    // The list state is hoisted here so the effect below can reset the scroll position of the
    // LazyColumn that uses it.
    val listState = rememberLazyListState()
    // Jump back to the top whenever the sort order changes
    LaunchedEffect(state.selectedSort) {
        // This also runs on first composition, where scrolling to item 0 does nothing visible.
        listState.scrollToItem(0)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f))
            .padding(2.dp)
    ) {
        val usageLabel = stringResource(R.string.sort_by_usage)
        val sort = state.selectedSort
        // The flag is true for each option that is not the current sort.
        showOptionPanel(
            usageLabel,
            sort != SortOrder.SORT_BY_USE
        ) { onEvent(SortOrder.SORT_BY_USE) }
        showOptionPanel(
            stringResource(R.string.sort_by_size),
            sort != SortOrder.SORT_BY_SIZE
        ) { onEvent(SortOrder.SORT_BY_SIZE) }
    }
    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(usageList) { usage -> showNetworkUsage(usage) }
    }
}

/**
 * Finds the previous boundary of the character in the given [text] for this [offset] taking into
 * account device's enabled EmojiCompat spanEmojis.
 *
 * @return the offset of the previous character boundary.
 */
internal fun previousCharacterBoundary(offset: Int, text: String): Int {
    // EmojiCompat.get() throws when EmojiCompat was never configured, so the configuration check
    // must come first.
    val emojiCompat = if (EmojiCompat.isConfigured()) {
        val instance = EmojiCompat.get()
        // Check that emoji is updated and has loaded emoji data before we try and parse any
        // text.
        if (instance.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) instance else null
    } else {
        null
    }

    // Looking for the start boundary of the character right before the offset.
    emojiCompat?.getEmojiStart(text, max(0, offset - 1))?.takeIf { it != -1 }
        ?.let { index -> return index }

    val breaks = BreakIterator.getCharacterInstance()
    breaks.setText(text)
    // BreakIterator.preceding returns BreakIterator.DONE (-1) when offset is 0, and throws if
    // offset is outside the text.
    return breaks.preceding(offset)
}

/**
 * This always throws. A null serialName means the input had no class discriminator; otherwise the
 * named class has no registered serializer under baseClass.
 */
fun throwPolymorphicError(serialName: String?, baseClass: KClass<*>): Nothing {
    val scope = "in the scope of '${baseClass.simpleName}'"
    throw SerializationException(
        if (serialName == null)
            "Class discriminator was missing and no default polymorphic serializers were registered $scope"
        else
            "Class '$serialName' is not registered for polymorphic serialization $scope.\n" +
                "Mark the base class as 'sealed' or register the serializer explicitly."
    )
}

@Composable
fun showSortedUsageLists(
    usageListByUsage: List<AppUsageEntry>,
    usageListBySize: List<AppUsageEntry>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        UsageSection(
            stringResource(R.string.sort_by_usage),
            usageListByUsage
        )
        // Thin vertical divider between the two lists
        Spacer(
            Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(colorResource(R.color.light_frosty))
        )
        UsageSection(
            stringResource(R.string.sort_by_size),
            usageListBySize
        )
    }
}

/**
 * View.autofillId exists only from API 26 (O), so older devices get null.
 */
internal fun View.toAutofillWrapper(): AutofillWrapper? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AutofillWrapper(autofillId)
    } else null

/**
 * Converts DP units to Pixel units
 */
fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

@Composable
fun showNetworkUsage(networkUsage: AppUsageEntry) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, colorResource(R.color.blue_opt_50), RoundedCornerShape(10.dp))
            .background(colorResource(com.ironsource.sdk.mediation.R.color.white))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(Modifier.size(30.dp), networkUsage.icon)
        SmallHorizontalSpacer()
        // Weight 1 gives the name all width left over after the icon and usage text, so a long
        // name is cut to one ellipsized line instead of pushing the usage off the row.
        AppText(
            modifier = Modifier.weight(1f),
            text = networkUsage.name,
            color = colorResource(com.ironsource.sdk.mediation.R.color.black),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        AppText(
            text = networkUsage.usage,
            fontFamily = AppFonts.detail
        )
    }
}
