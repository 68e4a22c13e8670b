/*
 * Draws one of two screens from the same eight constructor slots. The Any? slots are cast to
 * different types depending on caseIndex. Both branches repeat one layout-node sequence: a group
 * number to T, the key hash P, o(), a composer type guard, the O-flag branch, f1 writes and a
 * conditional hash write. They then emit their children and finish with the same a0.a_2.B call.
 * The branches differ in measure policy and children. Case 0 is a column built from callbacks and
 * styles. The other case is a box built from view models and two State values.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.bookmarks3.CategoryListActions
import app.bookmarks3.CategoryListContentLambda
import app.bookmarks3.CategoryViewState
import app.callbacks.ViewModelActionLambda
import app.categoryitems.CategoryItemsHolder
import app.categorylist.CategoryListComposables
import app.contacts.ContactsListContent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import dimension.DimensionTokens
import app.ui.compose2.ScreenComposables
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui.typography.TextModel
import app.ui3.WindowSizeClass
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListItemsViewModel
import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel
import com.brabedor.datatransferapp.filesharing.R
import kotlin.jvm.internal.Lambda

/**
 * Case 0 draws the contacts dialog body; any other case draws the category list screen
 * with its "add link" button.
 */
class ScreenContentLambda(
    val function: Any?,
    val pair: Any?,
    val viewModel: Any?,
    val itemsViewModel: Any?,
    val style: Any?,
    val callback: Any?,
    val content: Any?,
    val caseIndex: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * The constructor fields are reused for both cases and cast per case, so callers must fill
     * them in the order the chosen case expects. p2 must be a Composer and p3 a Number, or the casts
     * throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The companion is the base for every modifier built in either branch.
        val modifierCompanion = Modifier.Companion
        when (caseIndex) {
            0 -> {
                val composer = p2 as Composer
                val int = (p3 as Number).toInt()
                // The mask 0x51 keeps bits 0, 4 and 6, so only values such as 16 or 48 reach the
                // A() test. For example, 17 gives 17 and always draws.
                if ((int and 0x51) == 16 && (composer as Composer).A()) {
                    composer.O()
                } else {
                    val spacing = s0.l_2.g(16f)
                    val horizontalAlignment = vb.a_2.q
                    // These casts expect DialogBodyLambda's order: Function0, Pair,
                    // WindowSizeClass, ButtonIcon, ButtonStyle, Function1, Function3. A mismatched
                    // slot throws ClassCastException before anything is drawn.
                    val onDone = function as Function0<*>
                    val contactsPair = pair as Pair<*, *>
                    val sizeClass = viewModel as WindowSizeClass
                    val icon = itemsViewModel as ButtonIcon
                    val buttonStyle = style as ButtonStyle
                    val onSelect = callback as Function1<*, *>
                    val itemContent = content as Function3<*, *, *, *>
                    val composerImpl = composer as Composer
                    // Column layout: title, divider, contacts list and done button.
                    composerImpl.T(-483455358)
                    // The 16f spacing and the horizontal alignment read above go into the measure
                    // policy, so they apply to all four children.
                    val measurePolicy = s0.v_2.a(spacing, horizontalAlignment, composerImpl)
                    composerImpl.T(-1323940314)
                    // The hash is read before the node is started so that it can be compared with
                    // J() further down.
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.o()
                    val constructor = r2.h_2.b
                    val skippableContent = androidx.compose.ui.layout.a_2.i(modifierCompanion)
                    // Any applier type other than k1.d_2 ends in a NullPointerException after
                    // y.d_2.N() runs.
                    if (composerImpl.a !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    composerImpl.W()
                    // When O is true, the node is created from r2.h_2.b. Otherwise h0() is called
                    // instead.
                    if (composerImpl.O) {
                        composerImpl.n(constructor)
                    } else {
                        composerImpl.h0()
                    }
                    // The measure policy and the local map are written through r2.h_2.e and
                    // r2.h_2.d in that order, before the key-hash check.
                    sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                    sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                    val setCompositeKeyHash = r2.h_2.f
                    // The hash is written only when O is true or J() no longer matches the value
                    // read earlier. An unchanged hash skips the write.
                    if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
                        a0.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier-derived content runs once, with a new SkippableUpdater wrapping
                    // this composer, before any child is emitted.
                    skippableContent.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                    composerImpl.T(2058660585)
                    // The title text comes from R.string.contacts, resolved through the composer,
                    // in H5 bold.
                    a0.b_2.i(
                        TextModel(
                            sy.n0_2.j1(R.string.contacts, composerImpl),
                            ButtonIcon.H5,
                            ButtonStyle.BOLD,
                            0,
                            0,
                            0,
                            0,
                            120
                        ),
                        null,
                        0,
                        composerImpl,
                        8,
                        6
                    )
                    // The divider uses R.color.blue_opt_20, resolved through the composer on each
                    // run of this branch.
                    sy.n0_2.k(
                        androidx.compose.foundation.layout.e_2.g(modifierCompanion),
                        b0.h_2.J(R.color.blue_opt_20, composerImpl),
                        false,
                        composerImpl,
                        6,
                        4
                    )
                    // ContactsListContent gets every cast value except onDone, so list items can't
                    // trigger the done action directly. The 400f value sits in the list's
                    // modifier.
                    a0.b_2.A(
                        androidx.compose.foundation.layout.e_2.j(modifierCompanion, 0.0f, 400f, 1),
                        null,
                        null,
                        false,
                        s0.l_2.g(8f),
                        null,
                        null,
                        false,
                        ContactsListContent(contactsPair, sizeClass, icon, buttonStyle, onSelect, itemContent),
                        composerImpl,
                        24582,
                        238
                    )
                    // onDone is passed only here, so dismissing from this body depends on this
                    // button.
                    sy.n0_2.D(
                        androidx.compose.foundation.layout.e_2.g(modifierCompanion),
                        0L, 0L, 0L,
                        0L,
                        false,
                        sy.n0_2.j1(R.string.done_btn, composerImpl),
                        0,
                        null,
                        0L,
                        null,
                        null,
                        false,
                        onDone,
                        composerImpl,
                        6,
                        0,
                        8126
                    )
                    // Both branches end with this same call and the same flags after their last
                    // child.
                    a0.a_2.B(composerImpl, false, true, false, false)
                }
            }
            else -> {
                val composer = p2 as Composer
                val int = (p3 as Number).toInt()
                if ((int and 0x51) == 16 && (composer as Composer).A()) {
                    composer.O()
                } else {
                    // Unlike case 0, whose content starts from the bare companion, this box's
                    // content starts from this FillElement.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.e_2.c
                    // The slots are read as the category screen expects. function is the
                    // navigator, pair and content are two State objects, and the middle four are
                    // the view models, holder and actions.
                    val navigator = function as DestinationsNavigator
                    val uiState = pair as State
                    val screenViewModel = viewModel as CategoryListScreenViewModel
                    val listItemsViewModel = itemsViewModel as CategoryListItemsViewModel
                    val itemsHolder = style as CategoryItemsHolder
                    val actions = callback as CategoryListActions
                    val secondState = content as State
                    val composerImpl = composer as Composer
                    // Box layout: category list with the "add link" button aligned at the bottom.
                    composerImpl.T(733328855)
                    // The box measure policy takes vb.a_2.c and false, whereas case 0 builds a
                    // column from spacing and alignment.
                    val measurePolicy = s0.q_2.c(vb.a_2.c, false, composerImpl)
                    composerImpl.T(-1323940314)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.o()
                    val constructor = r2.h_2.b
                    val skippableContent = androidx.compose.ui.layout.a_2.i(fillMaxSize)
                    if (composerImpl.a !is k1.d_2) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.n(constructor)
                    } else {
                        composerImpl.h0()
                    }
                    sy.n0_2.f1(composerImpl, measurePolicy, r2.h_2.e)
                    sy.n0_2.f1(composerImpl, localMap, r2.h_2.d)
                    val setCompositeKeyHash = r2.h_2.f
                    if (composerImpl.O || composerImpl.J() != compositeKeyHash) {
                        a0.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    // 2058660585 is the same number case 0 passes to T after running its content.
                    // Here it goes to F together with skippableContent.
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, skippableContent, composerImpl, 0, 2058660585)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // The list data is read from uiState on each run. If the State holds anything
                    // other than CategoryViewState, a ClassCastException is thrown. uiState is
                    // also handed to CategoryListContentLambda, so the rows read the same State.
                    CategoryListComposables.CategoryList(
                        (uiState.getValue() as CategoryViewState).data,
                        navigator,
                        y.d_2.v(
                            composerImpl,
                            -880420700,
                            CategoryListContentLambda(
                                screenViewModel,
                                listItemsViewModel,
                                itemsHolder,
                                actions,
                                secondState,
                                uiState
                            )
                        ),
                        null,
                        composerImpl,
                        384,
                        4
                    )
                    ScreenComposables.addSpacer(false, composerImpl, 0, 1)
                    // The first size in the modifier chain is DimensionTokens' horizontalPadding
                    // for the current composer. The chain is then wrapped by boxScope.a with
                    // vb.a_2.k, which places the button inside the box.
                    val buttonModifier = boxScope.a(
                        androidx.compose.foundation.layout.e_2.g(
                            androidx.compose.foundation.layout.e_2.v(
                                androidx.compose.foundation.layout.a_2.o(
                                    modifierCompanion,
                                    DimensionTokens.current(composerImpl).horizontalPadding,
                                    0.0f,
                                    2
                                ),
                                0.0f,
                                400f,
                                1
                            )
                        ),
                        vb.a_2.k
                    )
                    // The label comes from R.string.add_link. A click runs ViewModelActionLambda
                    // with case 26 on screenViewModel, and a new instance is built each time this
                    // branch runs.
                    a0.b_2.f(
                        sy.n0_2.j1(R.string.add_link, composerImpl),
                        buttonModifier,
                        0.0f,
                        false,
                        null,
                        false,
                        0, 0, 0, 0, 0,
                        null,
                        ViewModelActionLambda(screenViewModel, 26),
                        composerImpl,
                        0,
                        0,
                        4092
                    )
                    // This closes the box node in the same way that case 0 closes its column.
                    a0.a_2.B(composerImpl, false, true, false, false)
                }
            }
        }
    }
}
