/*
 * Bundles several four-argument lambda bodies behind one Function4: the constructor's kind picks
 * the branch in invoke, and captured holds the single closed-over object that branch casts to the
 * type it expects. Kind 0 resolves a Typeface through a FontFamily.Resolver and records non-p0_2
 * results on the captured loader. Kind 1 builds an SQLiteCursor in the shape of a cursor factory,
 * after handing the query to the captured object. Kinds 2 and 3 forward to renderState to draw a
 * transfer summary or progress view, kind 4 emits a grey placeholder layout, and every other kind
 * draws a category title. All arguments arrive as Any?, so pairing the wrong captured value or
 * argument order with a kind throws ClassCastException at the first cast. Kinds 0 and 1 return
 * their built object and all the rest return Unit.
 */
package g3

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import d3.p0_2
import d3.s_2
import app.connection.TransferViewState
import kotlin.jvm.internal.Lambda
import app.ui.compose2.ScreenComposables
import app.ui.layout.i1_2
import app.ui.layout.j1_2
import app.ui.layout.k1_2
import app.ui.layout.v_2
import app.share.ui.ShareUiHelpers
import app.ui.actions.c0_2
import u6.y_2
// Shared implementation of several four-argument lambdas, selected by [kind].
class LambdaWrapper(@JvmField val captured: Any?, @JvmField val kind: Int) :
    Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * This is shared by kinds 2 and 3. Kind 2 reads labels from the captured ViewModel and passes
     * false. Any other kind reads a TransferViewState from the captured State and passes true. flag
     * chooses the summary when true and the progress view when false.
     */
    fun renderState(animatedContentScope: AnimatedContentScope, flag: Boolean, composer: Composer?) {
        val companion = Modifier.Companion
        val helper = captured
        when (kind) {
            2 -> {
                if (flag) {
                    val currentComposer = composer as Composer
                    currentComposer.T(-2037670674)
                    val modifier = androidx.compose.foundation.layout.e_2.g(companion)
                    val model = helper as ReceiverTransferringDataScreenViewModel
                    // The summary gets the size label and the count of sideEffects; the as String
                    // cast throws if the label's value is null or not a String.
                    ScreenComposables.TransferSummary(
                        modifier,
                        false,
                        model.sizeLabel.value as String,
                        model.sideEffects.size,
                        currentComposer,
                        54,
                        0
                    )
                    currentComposer.s(false)
                } else {
                    val currentComposer = composer as Composer
                    currentComposer.T(-2037670370)
                    val modifier = androidx.compose.foundation.layout.e_2.g(companion)
                    val model = helper as ReceiverTransferringDataScreenViewModel
                    // The progress view gets progressFraction.g() as its progress plus both the
                    // size and duration labels, each cast to String with the same throwing
                    // behaviour.
                    ScreenComposables.OverallProgress(
                        modifier,
                        model.progressFraction.g(),
                        model.sizeLabel.value as String,
                        model.durationLabel.value as String,
                        false,
                        currentComposer,
                        24582,
                        0
                    )
                    currentComposer.s(false)
                }
                return
            }

            else -> {
                if (flag) {
                    val currentComposer = composer as Composer
                    currentComposer.T(1062382022)
                    val modifier = androidx.compose.foundation.layout.e_2.g(companion)
                    // For this path captured must be an State whose value is a TransferViewState,
                    // or the casts below throw ClassCastException.
                    val state = helper as State<*>
                    // sizeLabel is read through ScreenComposables.readState, while the item count
                    // comes from casting state.value directly, so both reads depend on the same
                    // State holding a TransferViewState.
                    ScreenComposables.TransferSummary(
                        modifier,
                        true,
                        ScreenComposables.readState(state).sizeLabel,
                        (state.value as TransferViewState).capabilitiesData.size,
                        currentComposer,
                        54,
                        0
                    )
                    currentComposer.s(false)
                } else {
                    val currentComposer = composer as Composer
                    currentComposer.T(1062382313)
                    val modifier = androidx.compose.foundation.layout.e_2.g(companion)
                    val state = helper as State<*>
                    // Unlike the ViewModel path, the two text arguments are overAllProgress and
                    // remainingTimeLeft taken straight from the TransferViewState, and only the
                    // progress value goes through readState.
                    ScreenComposables.OverallProgress(
                        modifier,
                        ScreenComposables.readState(state).progress,
                        (state.value as TransferViewState).overAllProgress,
                        (state.value as TransferViewState).remainingTimeLeft,
                        true,
                        currentComposer,
                        24582,
                        0
                    )
                    currentComposer.s(false)
                }
                return
            }
        }
    }

    /**
     * Each branch casts p1 to p4 positionally to the types its lambda expects, so callers must
     * pass arguments in exactly that order for the kind they built this wrapper with.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 resolves a typeface. p3 and p4 are unwrapped to their a fields, and
                // captured must be an e_2 whose e is a FontFamily.Resolver.
                val font = p1 as s_2
                val weight = p2 as FontWeight
                val fontStyle = (p3 as FontStyle).a
                val synthetics = (p4 as FontSynthesis).a
                val loader = captured as e_2
                // The resolver's b receives the font, weight and the two unwrapped style values in
                // that order, and the type of its result picks one of the two branches below.
                val result = (loader.e as FontFamily.Resolver).b(font, weight, fontStyle, synthetics)
                val typeface: Typeface
                // A p0_2 result yields its Typeface from value and leaves loader.j unchanged; any
                // other result is wrapped in a new y_2 with the previous loader.j, so each such
                // call adds one holder, and the Typeface is then read from that holder's f.
                if (result !is p0_2) {
                    // Mutable results are linked into the loader's list of resolved typefaces
                    val previous = loader.j
                    val holder = y_2(result, previous)
                    loader.j = holder
                    typeface = holder.f as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                return typeface
            }

            1 -> {
                // The four arguments follow the order of SQLiteDatabase.CursorFactory.newCursor:
                // database, cursor driver, edit table and query.
                val database = p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                val supportQuery = captured as a6.i_2
                // query!! throws NullPointerException on a null query before any cursor exists;
                // otherwise the same query is wrapped in c0_2, passed to the captured object's b,
                // and then used to build the returned cursor.
                supportQuery.b(c0_2(query!!))
                return SQLiteCursor(driver, editTable, query)
            }

            2 -> {
                val scope = p1 as AnimatedContentScope
                val flag = p2 as Boolean
                val composer = p3 as Composer?
                (p4 as Number).toInt()
                // The Int from p4 is discarded, so renderState sees only scope, flag and composer;
                // a p4 that is not a Number still throws ClassCastException before this call.
                renderState(scope, flag, composer)
                return Unit
            }

            // Kind 3 does the same unpacking as kind 2; the two only diverge inside renderState,
            // where kind 3 takes the State-based branch.
            3 -> {
                val scope = p1 as AnimatedContentScope
                val flag = p2 as Boolean
                val composer = p3 as Composer?
                (p4 as Number).toInt()
                renderState(scope, flag, composer)
                return Unit
            }

            // Kind 4 draws a loading placeholder. The captured value must be an Modifier, which is used
            // as the inner row's modifier.
            4 -> {
                val itemScope = p1 as t0.b_2
                (p2 as Number).toInt()
                val composer = p3 as Composer?
                val changed = (p4 as Number).toInt()
                // The mask 0x281 keeps bits 0x200, 0x80 and 0x1, so the test holds only when 0x80
                // is set and the other two are clear: changed 128 gives 128 and can take the first
                // branch, while changed 129 gives 129 and always draws.
                if ((changed and 0x281) == 128 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    // Placeholder row: a grey circle followed by a column of grey bars
                    val companion = Modifier.Companion
                    val fillModifier = androidx.compose.foundation.layout.e_2.g(companion)
                    val verticalAlignment = vb.a_2.n
                    // The same 8f spacing feeds both the outer row and the column arrangement, so
                    // changing it respaces both.
                    val spacing = 8f
                    val rowArrangement = s0.l_2.g(spacing)
                    val contentModifier = captured as Modifier
                    val currentComposer = composer as Composer
                    val rowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.B(
                        currentComposer,
                        693286680,
                        rowArrangement,
                        verticalAlignment,
                        currentComposer,
                        -1323940314
                    )
                    val rowKeyHash = currentComposer.P
                    val rowLocalMap = currentComposer.o()
                    val constructor = r2.h_2.b
                    val rowContent = androidx.compose.ui.layout.a_2.i(fillModifier)
                    // hasApplier is evaluated once here and reused by the checks before the column
                    // and the inner row, so those later checks repeat this result; when it is
                    // false, y.d_2.N() runs and a NullPointerException is thrown.
                    val hasApplier = currentComposer.a is k1.d_2
                    if (!hasApplier) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    currentComposer.W()
                    // The O flag chooses between n with r2.h_2.b and h0; the same choice is
                    // repeated for each of the three nested layouts.
                    if (currentComposer.O) {
                        currentComposer.n(constructor)
                    } else {
                        currentComposer.h0()
                    }
                    val setMeasurePolicy = r2.h_2.e
                    // The measure policy and local map are applied through ShareUiHelpers.f1 with
                    // their matching r2.h_2 setter, in this order, before the key hash step.
                    ShareUiHelpers.f1(currentComposer, rowPolicy, setMeasurePolicy)
                    val setLocalMap = r2.h_2.d
                    ShareUiHelpers.f1(currentComposer, rowLocalMap, setLocalMap)
                    val setKeyHash = r2.h_2.f
                    // The key hash is written only when O is true or J() returns something other
                    // than the rowKeyHash read above; otherwise the a0.a_2.v call is skipped.
                    if (currentComposer.O || currentComposer.J() != rowKeyHash) {
                        a0.a_2.v(rowKeyHash, currentComposer, rowKeyHash, setKeyHash)
                    }
                    a0.a_2.w(0, rowContent, SkippableUpdater(currentComposer), currentComposer, 2058660585)
                    val rowScope = k1_2.a
                    s0.q_2.a(
                        at.g_2.u0(
                            androidx.compose.foundation.a_2.g(
                                androidx.compose.ui.draw.a_2.b(
                                    androidx.compose.foundation.layout.e_2.p(companion, 70f),
                                    z0.g_2.a
                                ),
                                b0.h_2.J(com.ironsource.sdk.mediation.R.color.grey, currentComposer)
                            )
                        ),
                        currentComposer,
                        0
                    )
                    // weightModifier is derived from rowScope and 1.0f, and becomes the column's
                    // modifier through columnContent below.
                    val weightModifier = q2.f_2.G(rowScope, companion, 1.0f)
                    val columnArrangement = s0.l_2.g(spacing)
                    currentComposer.T(-483455358)
                    val columnPolicy = v_2.a(columnArrangement, vb.a_2.p, currentComposer)
                    currentComposer.T(-1323940314)
                    val columnKeyHash = currentComposer.P
                    val columnLocalMap = currentComposer.o()
                    val columnContent = androidx.compose.ui.layout.a_2.i(weightModifier)
                    if (!hasApplier) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    currentComposer.W()
                    if (currentComposer.O) {
                        currentComposer.n(constructor)
                    } else {
                        currentComposer.h0()
                    }
                    ShareUiHelpers.f1(currentComposer, columnPolicy, setMeasurePolicy)
                    ShareUiHelpers.f1(currentComposer, columnLocalMap, setLocalMap)
                    if (currentComposer.O || currentComposer.J() != columnKeyHash) {
                        a0.a_2.v(columnKeyHash, currentComposer, columnKeyHash, setKeyHash)
                    }
                    // Unlike the two rows, the column's content is invoked directly instead of
                    // through a0.a_2.w, and its T(2058660585) call is issued separately on the
                    // next line.
                    columnContent.invoke(SkippableUpdater(currentComposer), currentComposer, 0)
                    currentComposer.T(2058660585)
                    // The first bar is built from 150f and barHeight 10f; the two bars in the
                    // inner row use shortBarWidth 100f with the same barHeight.
                    val barModifier = androidx.compose.foundation.layout.e_2.t(
                        androidx.compose.foundation.layout.e_2.g(companion),
                        150f
                    )
                    val barHeight = 10f
                    s0.q_2.a(
                        at.g_2.u0(
                            androidx.compose.foundation.a_2.g(
                                androidx.compose.foundation.layout.e_2.h(barModifier, barHeight),
                                b0.h_2.J(com.ironsource.sdk.mediation.R.color.grey, currentComposer)
                            )
                        ),
                        currentComposer,
                        0
                    )
                    // contentModifier appears only here, so the captured Modifier affects just the
                    // inner row holding the two short bars.
                    val innerRowModifier = androidx.compose.foundation.layout.e_2.g(contentModifier)
                    // The inner row uses s0.l_2.g without the spacing argument, so the 8f spacing
                    // used by the outer row and column does not apply to it.
                    val innerRowArrangement = s0.l_2.g
                    currentComposer.T(693286680)
                    val innerRowPolicy = i1_2.a(innerRowArrangement, vb.a_2.m, currentComposer)
                    currentComposer.T(-1323940314)
                    val innerRowKeyHash = currentComposer.P
                    val innerRowLocalMap = currentComposer.o()
                    val innerRowContent = androidx.compose.ui.layout.a_2.i(innerRowModifier)
                    if (!hasApplier) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    currentComposer.W()
                    if (currentComposer.O) {
                        currentComposer.n(constructor)
                    } else {
                        currentComposer.h0()
                    }
                    ShareUiHelpers.f1(currentComposer, innerRowPolicy, setMeasurePolicy)
                    ShareUiHelpers.f1(currentComposer, innerRowLocalMap, setLocalMap)
                    if (currentComposer.O || currentComposer.J() != innerRowKeyHash) {
                        a0.a_2.v(innerRowKeyHash, currentComposer, innerRowKeyHash, setKeyHash)
                    }
                    a0.a_2.w(0, innerRowContent, SkippableUpdater(currentComposer), currentComposer, 2058660585)
                    val shortBarWidth = 100f
                    s0.q_2.a(
                        at.g_2.u0(
                            androidx.compose.foundation.a_2.g(
                                androidx.compose.foundation.layout.e_2.h(
                                    androidx.compose.foundation.layout.e_2.t(companion, shortBarWidth),
                                    barHeight
                                ),
                                b0.h_2.J(com.ironsource.sdk.mediation.R.color.grey, currentComposer)
                            )
                        ),
                        currentComposer,
                        0
                    )
                    // Second short bar, identical in every argument to the one above it.
                    s0.q_2.a(
                        at.g_2.u0(
                            androidx.compose.foundation.a_2.g(
                                androidx.compose.foundation.layout.e_2.h(
                                    androidx.compose.foundation.layout.e_2.t(companion, shortBarWidth),
                                    barHeight
                                ),
                                b0.h_2.J(com.ironsource.sdk.mediation.R.color.grey, currentComposer)
                            )
                        ),
                        currentComposer,
                        0
                    )
                    // The count and order of these closing s and a0.a_2.B calls follow the nesting
                    // of the three layouts opened above, so adding or removing a layout or element
                    // means changing this sequence too.
                    currentComposer.s(false)
                    currentComposer.s(true)
                    currentComposer.s(false)
                    currentComposer.s(false)
                    currentComposer.s(false)
                    a0.a_2.B(currentComposer, true, false, false, false)
                    currentComposer.s(true)
                    currentComposer.s(false)
                    currentComposer.s(false)
                }
                return Unit
            }

            else -> {
                // Every kind other than 0 to 4 ends up here, with p2 as the Category whose title
                // is drawn.
                val dropdownScope = p1 as j1_2
                val category = p2 as Category
                val composer = p3 as Composer?
                val changed = (p4 as Number).toInt()
                // When the 0x70 bits of changed are all zero, the composer's g(category) decides
                // the bit to add: for example changed 0 becomes 32 when g returns true and 16 when
                // it returns false.
                val dirty = if ((changed and 0x70) == 0) {
                    changed or (if ((composer as Composer).g(category)) 32 else 16)
                } else {
                    changed
                }
                // 0x2d1 keeps bits 0x200, 0x80, 0x40, 0x10 and 0x1, and 144 needs exactly 0x80 and
                // 0x10: dirty 144 can take the first branch, while dirty 160 masks to 128 and
                // always draws.
                if ((dirty and 0x2d1) == 144 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    // The title is computed on each draw by mapping the category through the
                    // captured CategoryUiMapper; any other captured type throws ClassCastException
                    // here.
                    val title = (captured as app.bookmarks3.CategoryUiMapper).map(category).title
                    val textType = app.ui.typography.TextType.BODY_1
                    val textWeight = app.ui.typography.TextWeight.MEDIUM
                    // The label text is the mapped title styled as BODY_1 with MEDIUM weight,
                    // passed in a TextSpec together with fixed numeric arguments.
                    app.ui.helpers.TextComponents.TextLabel(
                        app.ui.typography.TextSpec(title, textType, textWeight, 0, 1, 0, 0, 104),
                        null,
                        0,
                        composer,
                        8,
                        6
                    )
                }
                return Unit
            }
        }
    }
}
