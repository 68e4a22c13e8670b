/*
 * Packs three untyped values and a variant number into one three-argument composable lambda, and
 * on invoke routes the call by variant to one of four render methods, which cast the stored values
 * back to the types that panel needs. The third invoke argument carries change flags. Every branch
 * compares them against a mask and skips to the group end when nothing changed and the composer is
 * skipping. Variants 0, 4, 5 and 8 pass an activity's collaborators to a navigation screen inside
 * padding, and 1 and 2 draw an intro showcase from a state holder. Variant 6 builds the
 * add-category dialog, and 3, 7 and all others draw the contact list, the bookmark item actions or
 * the nav-bar content. Variants 6 and 7 emit layout nodes by hand through the composer, so every
 * group they start must be ended in reverse order.
 */
package app.bradevan

import alignments.Alignments
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.navigation.q0_2
import androidx.navigation.NavController as x_2
import app.addcategory.AddCategoryUiState
import app.addcategory.PopBackStackAction
import applier.ApplierErrors
import appscreens.AppScreens
import app.categoryitems2.CopyCategoryItemAction
import app.categoryitems2.DeleteCategoryItemAction
import app.categoryitems2.EditCategoryItemAction
import app.categoryitems2.OpenCategoryItemLinkAction
import app.mainfragment.ActionLambda
import app.mainfragment.CallbackDispatcher
import com.zalrozo.beam.clone.presentation.activity.CloneTransferActivity
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.beam.share.presentation.activity.BeamMainActivity
import com.zalrozo.beam.share.presentation.activity.ShareTransferActivity
import com.zalrozo.bookmarks.ui.ui.screens.add_category.AddCategoryViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import com.zalrozo.network.information.ui.activity.NetworkInformationActivity
import com.brabedor.datatransferapp.filesharing.R
import components.ComposeContentLambdaSupport
import components.Components
import app.contacts.actions.ContactActionRef
import contacts.ContactListActions
import contacts.ContactsListContent
import app.contacts.actions.ScreenLambda
import contactsui.ContactsComponents
import dimensions.Dimensions
import app.share.ui.ComposeHelpers
import homescreen.HomeScreens
import app.home2.HomeEventForwarder
import app.home2.HomeUiState
import kotlin.jvm.internal.Lambda
import layouts.ColumnMeasurePolicies
import app.ui.layout.GridScopeOwner
import layouts.RowMeasurePolicies
import app.jalnero.EventForwarder
import app.jalnero.JalneRoState
import modifiers.ModifierCompanion
import nodes.LayoutNodeConstants
import runtime.MutableState2
import screens.ScreenComposables
import app.pairing.SenderConnectionUiState
import shapes.Shapes
import transfer.TransferScreens
import typography.FontWeightStyle
import typography.TextStyleSpec
import typography.TypographyStyle
import ui.StateHolder
import app.ui3.WindowSize
import app.ui3.WindowSizeClass

/**
 * Renders screen content. [variant] selects which panel and how [primary]/[secondary]/[tertiary] are unpacked.
 *
 * | Variant | Panel | primary | secondary | tertiary |
 * |---------|-------|---------|-----------|----------|
 * | 0 | Clone transfer | CloneTransferActivity | navigation controller | WindowSize |
 * | 1 | Home intro | MutableState2 holding HomeUiState | HomeVM | WindowSize |
 * | 2 | Media groups intro | MutableState2 holding JalneRoState | JalneRoVM | WindowSize |
 * | 3 | Contact list | ContactActionRef | ContactListActions | WindowSize |
 * | 4 | Main shell | BeamMainActivity | navigation controller | WindowSize |
 * | 5 | Share transfer | ShareTransferActivity | navigation controller | WindowSize |
 * | 6 | Add bookmark category dialog | MutableState2 holding AddCategoryUiState | navigation controller | AddCategoryViewModel |
 * | 7 | Bookmark item actions | CategoryItemsScreenViewModel | CategoryItem | Category |
 * | 8 | Network info | NetworkInformationActivity | navigation controller | WindowSize |
 * | other | Content with nav bar | SenderConnectionUiState | WindowSizeClass | callback |
 */
class ComposeContentLambda(
    @JvmField val secondary: Any?,
    @JvmField val primary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val variant: Int,
) : Lambda<Unit>(3),
  Function3<Any?, Any?, Any?, Unit> {

  /**
   * Stores the navigation controller in secondary, the activity in primary and the window size in
   * tertiary, and fixes variant 8. renderWithPadding's else branch reads them back from exactly
   * those slots.
   */
  constructor(
      activity: NetworkInformationActivity,
      navController: q0_2,
      windowSize: WindowSize
  ) : this(navController, activity, windowSize, 8)

  /**
   * The view model becomes secondary, the state becomes primary and the window size becomes
   * tertiary. renderIntroShowcase later reads primary through a MutableState2 cast, so the state
   * passed here must be a MutableState2 at runtime or composition throws ClassCastException.
   */
  constructor(
      windowSize: WindowSize,
      viewModel: BaseAdViewModel<*, *>,
      state: MutableState,
      variant: Int
  ) : this(viewModel, state, windowSize, variant)

  /**
   * p1 is the scope, p2 the composer and p3 the change flags boxed as a Number. An argument of the
   * wrong type throws ClassCastException at its cast, before anything is composed.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    when (variant) {
      0, 4, 5, 8 -> this.renderWithPadding(p1 as GridScopeOwner, p2 as Composer, (p3 as Number).toInt())
      1, 2 -> this.renderIntroShowcase(p1 as StateHolder, p2 as Composer, (p3 as Number).toInt())
      6 -> this.renderDialogContent(p1 as BoxScope, p2 as Composer, (p3 as Number).toInt())
      // Variants 3 and 7 reach the same method as the else branch, and renderContent's own when
      // picks the panel. Any unlisted variant therefore gets the nav-bar content.
      3, 7 -> this.renderContent(p1 as BoxScope, p2 as Composer, (p3 as Number).toInt())
      else -> this.renderContent(p1 as BoxScope, p2 as Composer, (p3 as Number).toInt())
    }
  }

  /** Contact list, the actions for one saved bookmark, and the content shown beside the nav bar. */
  fun renderContent(scope: BoxScope, composer: Composer, flags: Int) {
    val modifierCompanion = ModifierCompanion.instance
    when (variant) {
      3 -> {
        // Skips when the scope is unchanged and the composer allows skipping.
        val dirty = if ((flags and 0xe) == 0) flags or (if (!(composer as Composer).changed(scope)) 2 else 4) else flags
        // Worked case: flags 16 with an unchanged scope give dirty 18, and 18 and 0x5b is 18, so
        // the branch returns early if the composer is skipping. A changed scope gives 20, and 20
        // and 0x5b is 16, so it recomposes.
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        val alignedModifier = scope.align(modifierCompanion, Alignments.BottomCenter)
        val actions = secondary as ContactListActions
        val permissionState = primary as ContactActionRef
        // The actions must be a ContactListViewModel at runtime, not just any ContactListActions,
        // because its contactListState() is read here. The same object also feeds the list content
        // below.
        ContactsComponents.PermissionsContent(
            alignedModifier,
            (actions as ContactListViewModel).contactListState(),
            ScreenLambda(permissionState, 2),
            composer,
            0,
            0
        )
        // The list content receives the same actions, the window size from tertiary and the
        // permission reference, so the list and the permissions content work from one shared set
        // of objects.
        Components.LazyColumn(
            e_2.g(modifierCompanion), null, null, false, Arrangement.spacedBy(8f), null, null, false,
            ContactsListContent(actions, tertiary as WindowSize, permissionState, 0),
            composer, 24582, 238
        )
      }

      7 -> {
        // This branch never reads scope, so it calls no changed() and tests only the caller's
        // flags. Flags 16 give 16 and 0x51 equal to 16, so it may skip. Flags 17 give 17, so it
        // recomposes.
        if ((flags and 0x51) == 16) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        // The whole column is padded by the screen_padding dimension, which is resolved through
        // the composer on each composition.
        val modifier = androidx.compose.foundation.layout.a_2.m(
            e_2.g(modifierCompanion),
            Dimensions.dimensionResource(R.dimen.screen_padding, composer)
        )
        val item = secondary as CategoryItem
        val viewModel = primary as CategoryItemsScreenViewModel
        val category = tertiary as Category
        val impl = composer as Composer

        // Column layout node
        impl.startReplaceableGroup(-483455358)
        // The measure policy stacks children from the top, aligned to the start. It is computed
        // inside the group at 166, so the column's groups open before any node work.
        val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.Top, Alignments.Start, impl)
        impl.startReplaceableGroup(-1323940314)
        val columnKeyHash = impl.compoundKeyHash
        val columnLocalMap = impl.currentCompositionLocalMap
        val nodeFactory = LayoutNodeConstants.nodeFactory
        val columnContent = androidx.compose.ui.layout.a_2.i(modifier)
        // The applier check runs once and its result is reused for the row at 208, because both
        // nodes go through the same composer.
        val validApplier = impl.applier is Applier<*>
        if (!validApplier) {
          ApplierErrors.invalidApplier()
        }
        // On first insertion a new layout node comes from the factory; on recomposition the
        // existing node is reused. Swapping or dropping these calls would put the node out of step
        // with the composition's stored groups.
        impl.startReusableNode()
        if (impl.inserting) {
          impl.createNode(nodeFactory)
        } else {
          impl.useNode()
        }
        val setMeasurePolicy = LayoutNodeConstants.setMeasurePolicy
        ComposeHelpers.setNodeValue(impl, columnPolicy, setMeasurePolicy)
        val setLocalMap = LayoutNodeConstants.setCompositionLocalMap
        ComposeHelpers.setNodeValue(impl, columnLocalMap, setLocalMap)
        val setKeyHash = LayoutNodeConstants.setCompositeKeyHash
        // The composite key hash is written only on first insertion or when the remembered value
        // differs, so an unchanged recomposition does not rewrite the node.
        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
          ComposeContentLambdaSupport.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
        }
        kotlin.reflect.jvm.internal.impl.types.a_2.F(impl, columnContent, impl, 0, 2058660585)
        ScreenComposables.SmallVerticalSpacer(false, impl, 0, 1)
        // The bookmark item's title is shown in H6 bold as the column's heading.
        Components.StyledText(
            TextStyleSpec(item.title, TypographyStyle.H6, FontWeightStyle.BOLD, 0, 1, 0, 2, 40),
            null, 0, impl, 8, 6
        )
        ScreenComposables.MediumVerticalSpacer(false, impl, 0, 1)

        // Row layout node holding the edit/copy/delete options
        val rowModifier = e_2.g(modifierCompanion)
        // SpaceBetween spreads the three option cards across the row's width.
        val rowArrangement = Arrangement.SpaceBetween
        impl.startReplaceableGroup(693286680)
        val rowPolicy = RowMeasurePolicies.rowMeasurePolicy(rowArrangement, Alignments.Top, impl)
        impl.startReplaceableGroup(-1323940314)
        val rowKeyHash = impl.compoundKeyHash
        val rowLocalMap = impl.currentCompositionLocalMap
        val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
        if (!validApplier) {
          ApplierErrors.invalidApplier()
        }
        impl.startReusableNode()
        if (impl.inserting) {
          impl.createNode(nodeFactory)
        } else {
          impl.useNode()
        }
        ComposeHelpers.setNodeValue(impl, rowPolicy, setMeasurePolicy)
        ComposeHelpers.setNodeValue(impl, rowLocalMap, setLocalMap)
        if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
          ComposeContentLambdaSupport.setCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
        }
        rowContent.invoke(SkippableUpdater(impl), impl, 0)
        impl.startReplaceableGroup(2058660585)
        // Edit and copy receive the view model, category and item, while delete receives only the
        // view model and item.
        ScreenComposables.OptionCard(
            R.string.edit_bookmark,
            R.drawable.ic_bookmark_edit,
            EditCategoryItemAction(viewModel, category, item),
            impl,
            0
        )
        ScreenComposables.OptionCard(
            R.string.copy_bookmark,
            R.drawable.ic_bookmark_copy,
            CopyCategoryItemAction(viewModel, category, item),
            impl,
            0
        )
        ScreenComposables.OptionCard(
            R.string.delete_bookmark,
            R.drawable.ic_bookmark_delete,
            DeleteCategoryItemAction(viewModel, item),
            impl,
            0
        )
        // These four calls close, in reverse order, the row's content group, its reusable node
        // (the true call), and its two replaceable groups opened at 202 and 204. The column stays
        // open.
        impl.end(false)
        impl.end(true)
        impl.end(false)
        impl.end(false)
        // Because the column is still open, the spacer and button are placed below the option row
        // inside the same column.
        Components.Spacer(null, impl, 0, 1)
        // The button's label is resolved from open_bookmark, and its click is wrapped in
        // OpenCategoryItemLinkAction bound to the view model and this item.
        Components.Button(
            ComposeHelpers.stringResource(R.string.open_bookmark, impl), null, 0.0f,
            false, null, false, 0, 0, 0, 0, 0, null, OpenCategoryItemLinkAction(viewModel, item), impl, 0, 0, 4094
        )
        ComposeContentLambdaSupport.endGroup(impl, false, true, false, false)
      }

      else -> {
        // The same dirty computation as variant 3, written as separate steps.
        var dirty = flags
        if ((dirty and 0xe) == 0) {
          dirty = dirty or (if (!(composer as Composer).changed(scope)) 2 else 4)
        }
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        // Compact and Medium share one layout; Expanded gets the scope-aware share content; any
        // other size class emits an empty group.
        when (secondary as WindowSizeClass) {
          WindowSizeClass.Compact,
          WindowSizeClass.Medium -> {
            val impl = composer as Composer
            // Each branch opens a group with its own key, so moving between size classes replaces
            // the content rather than reusing the other branch's slots.
            impl.startReplaceableGroup(-1297667222)
            TransferScreens.CompactTransferContent(
                primary as SenderConnectionUiState,
                tertiary as (Any?) -> Unit,
                impl,
                8
            )
            impl.end(false)
          }

          WindowSizeClass.Expanded -> {
            val impl = composer as Composer
            impl.startReplaceableGroup(-1297667072)
            ComposeHelpers.ShareContent(
                scope,
                primary as SenderConnectionUiState,
                tertiary as (Any?) -> Unit,
                impl,
                (dirty and 0xe) or 0x40
            )
            impl.end(false)
          }

          else -> {
            val impl = composer as Composer
            impl.startReplaceableGroup(-1297666964)
            impl.end(false)
          }
        }
      }
    }
  }

  /** Activity content placed inside the scaffold's padding. */
  fun renderWithPadding(paddingValues: GridScopeOwner, composer: Composer, flags: Int) {
    val modifierCompanion = ModifierCompanion.instance
    when (variant) {
      0 -> {
        // Here changed() maps to 4 and unchanged to 2, which gives the same result as variant 3's
        // inverted form. The same 0x5b equals 18 skip test follows.
        val dirty = if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(paddingValues)) 4 else 2) else flags
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        // The scaffold padding is applied to the modifier first, and that modifier is handed to
        // the screen, so the screen is laid out inside the padding.
        val modifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, paddingValues)
        val navController = secondary as q0_2
        val activity = primary as CloneTransferActivity
        // The permission provider and full-screen ad displayer are read from the activity on every
        // composition that is not skipped.
        val permissionScreenProvider = activity.permissionScreenProvider
        val fullScreenAdDisplayer = activity.fullScreenAdDisplayer
        AppScreens.showCloneContent(
            modifier,
            navController,
            permissionScreenProvider,
            fullScreenAdDisplayer,
            tertiary as WindowSize,
            activity.startDestination,
            composer,
            4672,
            0
        )
      }

      4 -> {
        val dirty = if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(paddingValues)) 4 else 2) else flags
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        val modifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, paddingValues)
        val navController = secondary as q0_2
        val activity = primary as BeamMainActivity
        val permissionScreenProvider = activity.permissionScreenProvider
        val fullScreenAdDisplayer = activity.fullScreenAdDisplayer
        val fileNavigator = activity.fileNavigator
        AppScreens.showMainContent(
            modifier,
            navController,
            permissionScreenProvider,
            fullScreenAdDisplayer,
            fileNavigator,
            tertiary as WindowSize,
            activity.viewModel.isPremium.value,
            composer,
            37440,
            0
        )
      }

      5 -> {
        val dirty = if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(paddingValues)) 4 else 2) else flags
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        val modifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, paddingValues)
        val navController = secondary as q0_2
        val activity = primary as ShareTransferActivity
        val permissionScreenProvider = activity.permissionScreenProvider
        val fullScreenAdDisplayer = activity.fullScreenAdDisplayer
        val fileNavigator = activity.fileNavigator
        // Unlike the clone and main branches, the transfer start also receives the activity's
        // startFile alongside its startDestination.
        ScreenComposables.showTransferStart(
            modifier,
            navController,
            permissionScreenProvider,
            fullScreenAdDisplayer,
            fileNavigator,
            tertiary as WindowSize,
            activity.startDestination,
            activity.startFile,
            composer,
            37440,
            0
        )
      }

      else -> {
        // Through invoke, only variant 8 reaches this branch. It casts primary to
        // NetworkInformationActivity, so any other variant routed here would throw.
        val dirty = if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(paddingValues)) 4 else 2) else flags
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        val modifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, paddingValues)
        val activity = primary as NetworkInformationActivity
        val permissionScreenProvider = activity.permissionScreenProvider
        val fullScreenAdDisplayer = activity.fullScreenAdDisplayer
        val isPremium: Boolean = activity.viewModel.isPremium.value
        // AppNavHost takes its flag values and the composer before its other arguments, unlike the
        // neighbouring screen calls.
        ScreenComposables.AppNavHost(
            33344,
            0,
            composer,
            modifier,
            secondary as q0_2,
            fullScreenAdDisplayer,
            tertiary as WindowSize,
            permissionScreenProvider,
            isPremium
        )
      }
    }
  }

  /** Intro showcase content for the home and media groups screens. */
  fun renderIntroShowcase(scope: StateHolder, composer: Composer, flags: Int) {
    when (variant) {
      1 -> {
        var dirty = flags
        if ((dirty and 0xe) == 0) {
          dirty = (if ((composer as Composer).changed(scope)) 4 else 2) or dirty
        }
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        // Only the width of the window size is passed on, not the whole WindowSize.
        val width = (tertiary as WindowSize).width
        // The holder's current value must be a HomeUiState, and it is read anew on each
        // composition.
        val state = (primary as MutableState2).value as HomeUiState
        val viewModel = secondary as HomeVM
        // The showcase receives the view model's current itemsState value, and HomeEventForwarder
        // wraps the view model to take the showcase's events.
        HomeScreens.ShowcaseContent(
            scope,
            width,
            state,
            viewModel.itemsState.value,
            HomeEventForwarder(viewModel),
            composer,
            (dirty and 0xe) or 0x1008
        )
      }

      else -> {
        var dirty = flags
        if ((dirty and 0xe) == 0) {
          dirty = (if ((composer as Composer).changed(scope)) 4 else 2) or dirty
        }
        if ((dirty and 0x5b) == 18) {
          val skipComposer = composer as Composer
          if (skipComposer.skipping) {
            skipComposer.skipToGroupEnd()
            return
          }
        }
        // The holder's current value must be a JalneRoState here, matching variant 2's constructor
        // arguments.
        val state = (primary as MutableState2).value as JalneRoState
        val width = (tertiary as WindowSize).width
        val viewModel = secondary as JalneRoVM
        // mediaItems is passed as the view model holds it, without a .value read, unlike the home
        // branch's itemsState.value.
        ScreenComposables.ShowJalneRoIntro(
            scope,
            state,
            width,
            viewModel.mediaItems,
            EventForwarder(viewModel, 0),
            composer,
            (dirty and 0xe) or 0x1008
        )
      }
    }
  }

  /** Dialog for adding a bookmark category. */
  private fun renderDialogContent(scope: BoxScope, composer: Composer, flags: Int) {
    // Same scope-change merge as renderContent: with flags 0, a changed scope gives 4 and an
    // unchanged scope gives 2.
    val dirty = if ((flags and 0xe) == 0) flags or (if ((composer as Composer).changed(scope)) 4 else 2) else flags
    // The composer is cast to Composer only when the mask matches; the smart cast then covers
    // the next line.
    if ((dirty and 0x5b) == 18 && (composer as Composer).skipping) {
      composer.skipToGroupEnd()
      return
    }
    val modifierCompanion = ModifierCompanion.instance
    // The close control's modifier starts from the scope aligned to TopEnd with Shapes.circle. Its
    // click is PopBackStackAction wrapping the navigation controller held in secondary.
    val closeModifier = androidx.compose.foundation.a_2.m(
        androidx.compose.ui.draw.a_2.b(
            scope.align(e_2.p(modifierCompanion, 32f), Alignments.TopEnd),
            Shapes.circle
        ),
        false,
        PopBackStackAction(secondary as x_2, 0),
        7
    )
    androidx.compose.foundation.a_2.c(
        AppScreens.painterResource(R.drawable.ic_cross, composer, 0),
        null, closeModifier, null, null, 0.0f, null, composer, 48, 120
    )
    val columnModifier = androidx.compose.foundation.layout.a_2.q(modifierCompanion, 0.0f, 18f, 0.0f, 0.0f, 13)
    val horizontalAlignment = Alignments.CenterHorizontally
    // The add-category state and its view model are read from primary and tertiary; secondary was
    // used only for the close action.
    val uiState = primary as MutableState2
    val viewModel = tertiary as AddCategoryViewModel
    val impl = composer as Composer

    // Column layout node
    impl.startReplaceableGroup(-483455358)
    val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, impl)
    impl.startReplaceableGroup(-1323940314)
    val keyHash = impl.compoundKeyHash
    val localMap = impl.currentCompositionLocalMap
    val nodeFactory = LayoutNodeConstants.nodeFactory
    val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
    // The applier check comes before the reusable node starts, as in variant 7.
    if (impl.applier !is Applier<*>) {
      ApplierErrors.invalidApplier()
    }
    impl.startReusableNode()
    if (impl.inserting) {
      impl.createNode(nodeFactory)
    } else {
      impl.useNode()
    }
    ComposeHelpers.setNodeValue(impl, columnPolicy, LayoutNodeConstants.setMeasurePolicy)
    ComposeHelpers.setNodeValue(impl, localMap, LayoutNodeConstants.setCompositionLocalMap)
    val setKeyHash = LayoutNodeConstants.setCompositeKeyHash
    // The key hash is written only on insertion or when it differs from the remembered value,
    // matching the column in variant 7.
    if (impl.inserting || impl.rememberedValue() != keyHash) {
      ComposeContentLambdaSupport.setCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
    }
    ComposeContentLambdaSupport.materializeAndStart(0, columnContent, SkippableUpdater(impl), impl, 2058660585)
    // The category icon is the first child of the centred column, placed above the title.
    val iconModifier = e_2.p(modifierCompanion, 72f)
    androidx.compose.foundation.a_2.c(
        AppScreens.painterResource(R.drawable.ic_bookmark_add_category, impl, 0),
        null, iconModifier, null, null, 0.0f, null, impl, 432, 120
    )
    ScreenComposables.SmallVerticalSpacer(false, impl, 0, 1)
    Components.StyledText(
        TextStyleSpec(R.string.add_bookmark_category, TypographyStyle.SUBTITLE_1, FontWeightStyle.MEDIUM, 0, 56),
        null, 0, impl, 8, 6
    )
    ScreenComposables.MediumVerticalSpacer(false, impl, 0, 1)
    // The field's value is built from the bookmark_category resource and the current state's name.
    // CallbackDispatcher bound to the view model is passed as its handler.
    ComposeHelpers.TextField(
        ComposeHelpers.formattedText(R.string.bookmark_category, (uiState.value as AddCategoryUiState).name),
        e_2.g(modifierCompanion),
        0,
        null,
        null,
        CallbackDispatcher(viewModel, 24),
        impl,
        48,
        28
    )
    ScreenComposables.MediumVerticalSpacer(false, impl, 0, 1)
    // Kotlin's uppercase() is locale-invariant, so the label does not change with the device
    // locale.
    val addLabel = ComposeHelpers.stringResource(R.string.add, impl).uppercase()
    // The button is enabled only while the current state's error is null; any non-null error
    // disables adding. Its click is ActionLambda bound to the view model.
    Components.Button(
        addLabel,
        null,
        0.0f,
        (uiState.value as AddCategoryUiState).error == null,
        null,
        false,
        0,
        0,
        R.dimen.dp_0,
        R.dimen.dp_0,
        0,
        null,
        ActionLambda(viewModel, 23),
        impl,
        0,
        0,
        3318
    )
    ComposeContentLambdaSupport.endGroup(impl, false, true, false, false)
  }
}
