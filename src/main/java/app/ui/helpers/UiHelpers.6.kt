package app.ui.helpers

import adeffects.FullScreenAdEffect
import adplacement.AdPlacement
import ads.AdType
import ads.FullScreenAdDisplayer
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.annotation.DimenRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import androidx.compose.foundation.text.selection.LocalSelectionRegistrar
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.validateMinMaxLines
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.x_2
import bookmarkdialogs.CategoryItemSheet
import bookmarkdialogs.ConfiguredDialog
import categories.CategoryUIMapper
import categoryitems.CategoryItemsEvent
import categoryitems.CategoryItemsMapper
import categoryitems.categoryItemRows
import categoryitems.handleCategoryItemsEvents
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import interaction.performClick
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import app.share2.ScreenNavigator
import textlayout.EmptyMeasurePolicy
import toolbar.toolbarActions
import typography.ButtonLabel
import typography.TextWeight

/**
 * Application UI helper functions.
 */
object UiHelpers {

    @Composable
    @JvmStatic
    fun BasicText(
        text: String,
        modifier: Modifier = Modifier,
        style: TextStyle = TextStyle.Default,
        onTextLayout: ((TextLayoutResult) -> Unit)? = null,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        color: ColorProducer? = null,
    ) {
        // Rejects a minLines or maxLines below 1, or a minLines above maxLines, before any text
        // element is built.
        validateMinMaxLines(minLines, maxLines)
        TextHelpers.onSelectionRegistrar(LocalSelectionRegistrar.current)
        // A layout callback needs the full text modifier; otherwise the simple string element is enough.
        val finalModifier = if (onTextLayout != null) {
            textModifier(
                modifier.graphicsLayer(),
                AnnotatedString(text),
                style,
                onTextLayout,
                overflow,
                softWrap,
                maxLines,
                minLines,
                LocalFontFamilyResolver.current,
                null,
                null,
                color,
            )
        } else {
            // Both branches add a graphicsLayer before the text element.
            modifier.graphicsLayer().then(
                TextStringSimpleElement(
                    text,
                    style,
                    LocalFontFamilyResolver.current,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    color,
                )
            )
        }
        // The layout has no children; the text modifier chain does all measuring and drawing.
        Layout(modifier = finalModifier, measurePolicy = EmptyMeasurePolicy)
    }

    @JvmStatic
    fun String.toUtf8Bytes(): ByteArray = toByteArray(Charsets.UTF_8)

    @Composable
    @JvmStatic
    fun ColumnScope.CategoryItemsList(
        category: Category,
        categoryItems: List<CategoryItem>,
        mapper: CategoryItemsMapper,
        onEventAction: (CategoryItemsEvent) -> Unit,
    ) {
        // weight(1f) gives the list the column's remaining height, so other children of the column
        // keep their own size.
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small)),
        ) {
            categoryItemRows(categoryItems, mapper, category, onEventAction)
        }
    }

    @JvmStatic
    fun anchorForOffset(anchor: Selection.AnchorInfo, info: SelectableInfo, offset: Int): Selection.AnchorInfo {
        // The direction is read at the new offset, not copied from the old anchor, so a selection
        // edge that moves into a run of the other direction gets that run's direction.
        val direction = info.textLayoutResult.getBidiRunDirection(offset)
        // The anchor stays bound to the same selectable; only its offset and direction change.
        val selectableId = anchor.selectableId
        return Selection.AnchorInfo(direction, offset, selectableId)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    @JvmStatic
    fun CategoryItemsScreen(
        category: Category,
        destinationsNavigator: DestinationsNavigator,
        navController: x_2,
        resultRecipient: ResultRecipient<*, *>,
        screenNavigator: ScreenNavigator,
        categoryUIMapper: CategoryUIMapper,
        categoryItemsMapper: CategoryItemsMapper,
        fullScreenAdDisplayer: FullScreenAdDisplayer,
        model: CategoryItemsScreenViewModel = hiltViewModel(),
    ) {
        // This cast throws if the composition is hosted in a context that is not an Activity
        // itself.
        val activity = LocalContext.current as Activity
        resultRecipient.onNavResult { result -> model.onNavResult(result) }
        val uiState by model.uiState.collectAsState()
        // System back pops the back stack, while the toolbar's back button calls navigateUp.
        BackHandler { navController.popBackStack() }
        val coroutineScope = rememberCoroutineScope()
        // The sheet starts hidden and shows or hides with a 600 ms ease.
        val sheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            tween(durationMillis = 600, easing = FastOutSlowInEasing),
        )
        FullScreenAdEffect(
            model.adEvents,
            fullScreenAdDisplayer,
            activity,
            AdPlacement.BOOKMARK,
            AdType.INTERSTITIAL_AD,
        )
        // The constant key starts the event handler once, and it runs until this screen leaves
        // composition.
        LaunchedEffect(true) {
            handleCategoryItemsEvents(model, destinationsNavigator, coroutineScope, screenNavigator, sheetState)
        }
        val selectedItem: MutableState<CategoryItem?> = rememberSaveable(saver = null) {
            mutableStateOf<CategoryItem?>(null)
        }
        // Forget the selected item once the bottom sheet has been hidden.
        LaunchedEffect(sheetState.currentValue) {
            if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
                selectedItem.value = null
            }
        }
        uiState.dialogConfiguration?.let { dialogConfiguration ->
            ConfiguredDialog(dialogConfiguration)
        }
        ToolbarScreen(
            title = categoryUIMapper.map(category).title,
            actions = toolbarActions(uiState.toolbarItems) { action -> model.onToolbarAction(action) },
            horizontalAlignment = Alignment.CenterHorizontally,
            onBackClick = { navController.navigateUp() },
        ) {
            CategoryItemsList(
                category = category,
                categoryItems = uiState.items,
                mapper = categoryItemsMapper,
                onEventAction = { event -> model.onEvent(event, destinationsNavigator) },
            )
        }
        // The sheet is composed only while an item is selected. Its dismiss callback starts the
        // hide animation and clears the selection.
        selectedItem.value?.let { item ->
            CategoryItemSheet(item, category, sheetState, model) {
                coroutineScope.launch { sheetState.hide() }
                selectedItem.value = null
            }
        }
        // The indicator is emitted after the list and sheet, on top of the screen content and not
        // in place of it.
        if (uiState.isLoading) {
            LoadingIndicator()
        }
    }

    /**
     * Parses the string with the first of [formats] that accepts it, or returns null if none does.
     */
    @JvmStatic
    fun String.toDate(formats: Array<SimpleDateFormat>): Date? {
        // Formats are tried in array order and the first that parses wins, so put stricter
        // patterns before looser ones. SimpleDateFormat.parse reads from the start of the string
        // and may stop before its end, so a short pattern can accept a longer input. An empty
        // array returns null.
        for (format in formats) {
            try {
                return format.parse(this)
            } catch (e: ParseException) {
                // A failed format is only logged here; the loop goes on with the next one.
                e.printStackTrace()
            }
        }
        return null
    }

    @Composable
    @JvmStatic
    fun AppButton(
        text: String,
        modifier: Modifier = Modifier,
        height: Dp = 48.dp,
        enabled: Boolean = true,
        textWeight: TextWeight = TextWeight.BOLD,
        singleLine: Boolean = true,
        @DimenRes cornerRadius: Int = R.dimen.dp_16,
        @DimenRes topPadding: Int = R.dimen.dp_8,
        @DimenRes startPadding: Int = R.dimen.dp_16,
        @DimenRes endPadding: Int = R.dimen.dp_16,
        @DimenRes bottomPadding: Int = R.dimen.dp_16,
        colors: ButtonColors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = colorResource(com.ironsource.sdk.mediation.R.color.white),
        ),
        onClick: () -> Unit,
    ) {
        // Remembered so the same interaction source survives recomposition; clicks go through it
        // via performClick.
        val interactionSource = remember { MutableInteractionSource() }
        val shape = RoundedCornerShape(dimensionResource(cornerRadius))
        val top = dimensionResource(topPadding)
        Button(
            onClick = { interactionSource.performClick(onClick) },
            modifier = modifier
                .padding(
                    start = dimensionResource(startPadding),
                    top = top,
                    end = dimensionResource(endPadding),
                    bottom = dimensionResource(bottomPadding),
                )
                .fillMaxWidth()
                .height(height),
            enabled = enabled,
            shape = shape,
            colors = colors,
        ) {
            ButtonLabel(singleLine, text, textWeight)
        }
    }
}
