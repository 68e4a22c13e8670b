/*
 * Bundles several unrelated callbacks into one class. Each branch reads owner and four untyped
 * slots, and the kind value chooses the branch. Kinds 0 and 2 create disposables, 1 draws a text
 * cursor, 3 builds a keyed screen transition, 4 handles a category click, 5 fills a lazy grid, and
 * 6 or any other value adds navigation destinations. Every branch casts its slots without
 * checking, so the slots a caller fills must match the kind it passes. A mismatch fails with
 * ClassCastException.
 */
package app.dispatch2

import androidx.activity.result.f_2
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.compose.g_2
import androidx.navigation.o0_2
import androidx.navigation.o_2
import androidx.navigation.q0_2
import app.anim.AnimationData
import app.bookmarks3.CategoryActionBlock
import app.bookmarks3.CategoryListEvent
import app.bookmarks3.CategoryUIItem
import app.bookmarks3.CategoryUIItemMapper
import app.composable.ComposableLambdaHolder
import app.contract.Destination
import app.contract.ScopeSpec
import app.coroutines.Coroutines
import app.dashboard.ui.LazyListContent
import app.dialog.ComposeWindowHolder
import app.dialog.WindowProperties
import app.draw.DrawingHelpers
import app.geometry.Bounds
import app.geometry.Sizes
import app.graphics.BrushValue
import app.helpers.Helpers
import app.keys.ItemLambdas
import app.nav.ScopeOwner
import app.navgraph.NavGraphSpec
import app.navgraph.NavGraphSpecBuilder
import app.navhost.NavDestinations
import app.node.NodeDrawingScope
import app.result.ActivityContract
import app.runtime.ComposeState
import app.runtime.DisposeCallback
import app.runtime.EffectScope
import ui.lists.ListItemContent
import app.sheet.ExpandedHolder
import app.sheet.ExpansionState
import app.text.OffsetMapper
import app.text.TextState
import app.textfield.CursorDefaults
import app.compose.lambda.TextFieldState
import app.transition.EnterSpec
import app.transition.ExitSpec
import app.transition.TransitionScopeImpl
import app.transition.TransitionSpec
import app.ui.actions.DispatchLambda
import app.unit.Direction
import app.util.Offsets
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

class ComposeLambda(
  val owner: Any?,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val kind: Int,
) : (Any?) -> Any? {

  /**
   * Stores window as owner, action as first, tag as second, properties as third and direction as
   * fourth, with kind 2. Tag and properties are swapped relative to the parameter order, and
   * createDisposable reads them back in that slot order.
   */
  constructor(
    window: ComposeWindowHolder,
    action: Function0<*>,
    properties: WindowProperties,
    tag: String,
    direction: Direction,
  ) : this(window, action, tag, properties, direction, 2)

  /**
   * Kind 0 registers a launcher and stores it on the holder, then returns a kind 0 TaskDispatcher
   * whose dispose uses that launcher. Any other kind adds the window to its window manager, pushes
   * action, properties, tag and direction into it, and returns a kind 9 TaskDispatcher that
   * removes it again.
   */
  fun createDisposable(scope: EffectScope): DisposeCallback {
    return when (kind) {
      0 -> {
        val holder = owner as ActionHolder
        val registry = first as f_2
        val key = second as String
        val contract = third as ActivityContract
        val state = fourth as ComposeState
        holder.launcher = registry.d(key, contract,
          CallbackDispatcher(state, 0)
        )
        TaskDispatcher(holder, 0)
      }

      else -> {
        val wrapper = owner as ComposeWindowHolder
        val params = wrapper.params
        wrapper.windowManager.addView(wrapper, params)
        wrapper.update(
          first as Function0<*>,
          third as WindowProperties,
          second as String,
          fourth as Direction
        )
        TaskDispatcher(wrapper, 9)
      }
    }
  }

  /**
   * Kind 6 runs the fourth slot as a block on a NavGraphSpecBuilder seeded with the destination's
   * route and scope, then adds the collected entries. Other kinds expect the fourth slot to hold a
   * finished NavGraphSpec.
   */
  fun buildNavGraph(builder: o0_2) {
    when (kind) {
      6 -> {
        val destination = owner as Destination
        val scope = first as ScopeSpec
        val controller = second as q0_2
        val content = third as Function3<*, *, *, *>
        val specBuilder = NavGraphSpecBuilder((destination as ScopeOwner).route, scope)
        (fourth as Function1<Any?, Any?>).invoke(specBuilder)
        NavDestinations.addDestinations(
          builder,
          destination,
          scope,
          controller,
          content,
          NavGraphSpec(specBuilder.entries)
        )
      }

      else -> NavDestinations.addDestinations(
        builder,
        owner as Destination,
        first as ScopeSpec,
        second as q0_2,
        third as Function3<*, *, *, *>,
        fourth as NavGraphSpec
      )
    }
  }

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0, 2 -> return createDisposable(p1 as EffectScope)

      1 -> {
        val scope = p1 as NodeDrawingScope
        scope.drawContent()
        // The animated value is clamped to 0..1, so 1.3 becomes 1.0. At exactly 0 the content is
        // still drawn but no cursor line is added.
        val fraction =
          ((owner as AnimationData).value() as Number).toFloat().coerceIn(0.0f, 1.0f)
        if (fraction != 0.0f) {
          val selection = (second as TextState).selection
          // The selection is a packed Long, and shifting right by 32 takes its upper half as the
          // offset that the mapper translates.
          val offset = (first as OffsetMapper).mapOffset((selection shr 32).toInt())
          val layout = (third as TextFieldState).layoutResult()?.layout
          val info: Bounds =
            if (layout == null) {
              Bounds(0.0f, 0.0f, 0.0f, 0.0f)
            } else {
              layout.cursorRect(offset)
            }
          val strokeWidth = scope.toPx(CursorDefaults.thickness)
          val halfWidth = strokeWidth / 2
          // Keeps the stroke inside the node. With a 2px stroke and 100px width, a left of 99.5
          // gives 100.5 and is capped at 99, while a left of -3 gives -2 and is raised to 1. A
          // missing layout yields zero bounds, so x becomes halfWidth.
          val coerced =
            (info.left + halfWidth)
              .coerceAtMost(Sizes.width(scope.size()) - halfWidth)
              .coerceAtLeast(halfWidth)
          DrawingHelpers.drawLine(
            scope,
            fourth as BrushValue,
            Offsets.pack(coerced, info.top),
            Offsets.pack(coerced, info.bottom),
            strokeWidth,
            0,
            fraction,
            432
          )
        }
        return Unit
      }

      3 -> {
        val s = p1 as TransitionScopeImpl
        val value = (fourth as ComposeState).value as List<*>
        return if (value.contains(s.initialState())) {
          var fraction = 0.0f
          val map = owner as MutableMap<Any?, Any?>
          // Fractions are remembered in owner, keyed by each state's h value, and an unseen
          // initial state is recorded as 0. When target and initial differ, the target gets the
          // initial value minus 1 if the first slot's flag is true, otherwise plus 1. For example,
          // a stored 2 with the flag false stores 3.
          val stored = map[(s.initialState() as o_2).h] as Float?
          if (stored != null) fraction = stored
          else map[(s.initialState() as o_2).h] = 0.0f
          if ((s.targetState() as o_2).h != (s.initialState() as o_2).h) {
            if ((first as g_2).c.value as Boolean) fraction -= 1.0f
            else fraction += 1.0f
          }
          map[(s.targetState() as o_2).h] = fraction
          TransitionSpec(
            (second as Function1<Any?, Any?>).invoke(s) as EnterSpec,
            (third as Function1<Any?, Any?>).invoke(s) as ExitSpec,
            fraction,
            8
          )
        } else {
          // States absent from the list in the fourth slot get no enter or exit animation.
          Helpers.combineTransitions(EnterSpec.none, ExitSpec.none)
        }
      }

      // When expanded, the click launches CategoryActionBlock in the model's scope and then
      // dispatches to that model. Otherwise only the screen model receives an event with the
      // item's id.
      4 -> {
        if ((owner as ExpandedHolder).state == ExpansionState.Expanded) {
          val model = first as CategoryListItemsViewModel
          val category = second as Category
          Coroutines.launch(
            Helpers.scopeOf(model),
            null,
            null,
            CategoryActionBlock(model, category, null),
            3
          )
          val item = third as CategoryUIItem
          model.dispatch(
            DispatchLambda(
              20,
              category,
              item
            )
          )
        } else {
          (fourth as CategoryListScreenViewModel).onEvent(CategoryListEvent((third as CategoryUIItem).id))
        }
        return Unit
      }

      5 -> {
        val grid = p1 as LazyGridScope
        val list = owner as List<*>
        val keyLambda = ItemLambdas.keyOf
        val mapper = first as CategoryUIItemMapper
        val expanded = second as ExpandedHolder
        val model = third as CategoryListItemsViewModel
        val screenModel = fourth as CategoryListScreenViewModel
        val typeLambda = ItemLambdas.typeOf
        val size = list.size
        // The key provider is null when ItemLambdas.keyOf is null, while the type provider is
        // always built. All providers read the same list, so their indices match size.
        val keyContent =
          if (keyLambda != null) LazyListContent(keyLambda, list, 23)
          else null
        val typeContent =
          LazyListContent(typeLambda, list, 24)
        val itemContent = ListItemContent(
          list,
          mapper,
          expanded,
          model,
          screenModel,
          1
        )
        val content = ComposableLambdaHolder(699646206, itemContent, true)
        (grid as LazyGridScope).items(size, keyContent, null, typeContent, content)
        return Unit
      }

      6 -> {
        buildNavGraph(p1 as o0_2)
        return Unit
      }

      else -> {
        buildNavGraph(p1 as o0_2)
        return Unit
      }
    }
  }
}
