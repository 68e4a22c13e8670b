/*
 * Stores the arguments of one of three composable calls and replays them when Compose invokes the
 * lambda with a Composer and an Int. Each public constructor fixes kind at 0, 1 or 2 and passes
 * its arguments to the private constructor, which keeps them in shared untyped fields. The
 * Function2 invoke unboxes its two arguments and forwards them to the typed invoke. The typed
 * invoke casts the fields back and calls showCategoryBottomSheet, TextField or
 * ProvideInstalledApplications.
 */
package app.categoryitems2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.flow2.ItemActions
import app.divider.DividerStyle
import app.installed.ProvideInstalledApplications
import app.share.ui.TextField
import app.ui.layout.BorderSpec
import app.ui.screens.showCategoryBottomSheet
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import textinput.TextInputConfig
import xu.ChangedFlags

// Re-invokes one of three composables with the captured arguments, chosen by [kind].
class CategoryItemComposableLambda private constructor(
  val kind: Int,
  val item: Any,
  val category: Any,
  val state: Any,
  val model: Any,
  val changed: Int,
  val callback: Any,
  val changedBits: Int,
  val defaultBits: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * Kind 0: each field name matches the bottom sheet argument it holds.
   */
  constructor(
    item: CategoryItem,
    category: Category,
    state: ItemActions,
    model: CategoryItemsScreenViewModel,
    changed: Int,
    callback: () -> Unit,
    changedBits: Int,
    defaultBits: Int,
  ) : this(0, item, category, state, model, changed, callback, changedBits, defaultBits)

  /**
   * Kind 1: the Modifier is kept in category, the two composable slots in state and model, and the
   * Function1 in callback, so the field names do not describe what they hold.
   */
  constructor(
    item: TextInputConfig,
    category: Modifier,
    changed: Int,
    state: Function2<Composer, Int, Unit>,
    model: Function2<Composer, Int, Unit>,
    callback: Function1<Any?, Unit>,
    changedBits: Int,
    defaultBits: Int,
  ) : this(1, item, category, state, model, changed, callback, changedBits, defaultBits)

  /**
   * Kind 2: the Modifier is kept in item and the DividerStyle in category.
   */
  constructor(
    item: Modifier,
    changed: Int,
    category: DividerStyle,
    state: BorderSpec,
    model: Alignment.Vertical,
    callback: Function3<Any?, Any?, Any?, Unit>,
    changedBits: Int,
    defaultBits: Int,
  ) : this(2, item, category, state, model, changed, callback, changedBits, defaultBits)

  /**
   * Each branch casts the fields back to its constructor's types, so kind must match the
   * constructor used. changedBits always has its lowest bit set before it goes through ChangedFlags.Y.
   */
  operator fun invoke(composer: Composer, slotTableVersion: Int) {
    // Only the three public constructors can set kind, so the else branch runs only for kind 2.
    when (kind) {
      // The composer is inserted after the stored callback, and the stored arguments keep their
      // order ahead of it.
      0 -> showCategoryBottomSheet(
        item as CategoryItem,
        category as Category,
        state as ItemActions,
        model as CategoryItemsScreenViewModel,
        changed,
        callback as () -> Unit,
        composer,
        ChangedFlags.Y(changedBits or 0x1),
        defaultBits,
      )

      // The slots were stored as Function2<Composer, Int, Unit>; generics are erased at runtime,
      // so this cast is unchecked and succeeds for any Function2.
      1 -> TextField(
        item as TextInputConfig,
        category as Modifier,
        changed,
        state as Function2<Any?, Any?, Any?>,
        model as Function2<Any?, Any?, Any?>,
        callback as Function1<Any?, Unit>,
        composer,
        ChangedFlags.Y(changedBits or 0x1),
        defaultBits,
      )

      else -> ProvideInstalledApplications(
        item as Modifier,
        changed,
        category as DividerStyle,
        state as BorderSpec,
        model as Alignment.Vertical,
        callback as Function3<Any?, Any?, Any?, Unit>,
        composer,
        ChangedFlags.Y(changedBits or 0x1),
        defaultBits,
      )
    }
  }

  /**
   * Entry point that Compose calls: p1 must be a Composer and p2 may be any Number, which is
   * converted with toInt. A wrong p1 type throws ClassCastException, and the call returns Unit.
   */
  override operator fun invoke(p1: Any?, p2: Any?): Any = Unit.also { invoke(p1 as Composer, (p2 as Number).toInt()) }
}
