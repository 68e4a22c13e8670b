/*
 * A three-argument callable whose body depends on the constructor used. The first constructor sets
 * caseId 0, which handles a selection request for a text field and returns whether a new value was
 * sent to the state. The second sets caseId 1, which emits the APK options section and returns
 * Unit. The shared fields hold different things in each case, so each branch casts them back to
 * what its constructor stored.
 */
package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import com.brabedor.datatransferapp.filesharing.R
import model.ApkOption
import ui.color.ApkComponents

class TextFieldLambda : (Any?, Any?, Any?) -> Any {
    /**
     * 0 from the selection constructor and 1 from the layout constructor; invoke branches on it.
     */
    val caseId: Int
    val source: Any?
    val enabled: Boolean
    /**
     * In case 0 this is the TextFieldValue whose selection and text are read. In case 1 it holds
     * onOptionChange.
     */
    val undoState: Any?
    val handler: Any?
    val value: Any?

    constructor(
        offsetMapping: OffsetMapping,
        enabled: Boolean,
        textValue: TextFieldValue,
        selectionManager: c1.u0_2,
        state: TextFieldState
    ) {
        caseId = 0
        source = offsetMapping
        this.enabled = enabled
        undoState = textValue
        handler = selectionManager
        value = state
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        when (caseId) {
            0 -> {
                // start and end arrive as Numbers. The Boolean third argument says whether they
                // already refer to the original text.
                var start = (first as Number).toInt()
                var end = (second as Number).toInt()
                val relativeToOriginal = third as Boolean
                // When the flag is false, both offsets go through the offset mapping's k before
                // use. When it is true, they are used as given.
                if (!relativeToOriginal) {
                    start = (source as OffsetMapping).k(start)
                }
                if (!relativeToOriginal) {
                    end = (source as OffsetMapping).k(end)
                }
                var handled = false
                // If the field is disabled nothing is done, and false is returned.
                if (enabled) {
                    val textValue = undoState as TextFieldValue
                    // The current start is read from the high 32 bits of this packed selection.
                    // For example, a current start of 2 and end of 5 with a request of 2 and 5
                    // changes nothing and returns false.
                    val selection = textValue.b
                    // Only a selection that differs from the current one and lies within the text is applied.
                    if (start != (selection shr 32).toInt() || end != TextRange.c(selection)) {
                        // A negative offset takes the reset path: p(false) and HandleState.None,
                        // with no value change.
                        if (Math.min(start, end) >= 0) {
                            val text = textValue.a
                            // For example, with a text length of 4, a request of 1 to 6 fails here
                            // and only resets the handler.
                            if (Math.max(start, end) <= text.length) {
                                // A non-empty range given in transformed offsets calls h(true). An
                                // empty range, or one relative to the original text, calls
                                // p(false) and sets the handle state to None.
                                if (!relativeToOriginal && start != end) {
                                    (handler as c1.u0_2).h(true)
                                } else {
                                    val selectionManager = handler as c1.u0_2
                                    selectionManager.p(false)
                                    selectionManager.n(HandleState.None)
                                }
                                (value as TextFieldState).onValueChange(TextFieldValue(text, b0.h_2.g(start, end), null))
                                handled = true
                            } else {
                                val selectionManager = handler as c1.u0_2
                                selectionManager.p(false)
                                selectionManager.n(HandleState.None)
                            }
                        } else {
                            val selectionManager = handler as c1.u0_2
                            selectionManager.p(false)
                            selectionManager.n(HandleState.None)
                        }
                    }
                }
                // The Boolean is returned as Any to match the callable's type.
                return handled
            }
            else -> {
                // Here the second argument is the Composer and the third is its changed flags.
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // When the masked flags equal 16 and the composer's A() is true, only O() is
                // called and nothing is emitted. For example, 0x10 qualifies and 0x11 does not.
                if ((changed and 0x51) == 16 && (composer as Composer).A()) {
                    composer.O()
                } else {
                    val modifierBase = Modifier.Companion
                    val fillModifier = androidx.compose.foundation.layout.e_2.g(modifierBase)
                    // The same 16f spacing feeds the column arrangement and the row policy built
                    // below.
                    val spacing = 16f
                    val arrangement = s0.l_2.g(spacing)
                    // Values are cast back from the fields the second constructor filled: source
                    // holds the option, undoState holds onOptionChange, handler holds
                    // onCheckedChange and value holds onAction.
                    val option = source as ApkOption
                    val onOptionChange = undoState as Function1<*, *>
                    val checked = enabled
                    val onCheckedChange = handler as Function1<*, *>
                    val onAction = value as Function1<*, *>
                    val composerImpl = composer as Composer

                    // Column holding a header row, the option selector and the toggle row.
                    composerImpl.T(-483455358)
                    // Column node setup. The measure policy comes from the arrangement, and the
                    // key hash and locals are read before the node is created.
                    val columnPolicy = s0.v_2.a(arrangement, vb.a_2.p, composerImpl)
                    composerImpl.T(-1323940314)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.o()
                    val nodeFactory = r2.h_2.b
                    val columnContent = androidx.compose.ui.layout.a_2.i(fillModifier)
                    val hasApplier = composerImpl.a is k1.d_2
                    // Without an applier of the expected type, y.d_2.N is called before the node
                    // is set up.
                    if (!hasApplier) {
                        y.d_2.N()
                    }
                    composerImpl.W()
                    // While the composer's O flag is set, a new node comes from nodeFactory.
                    // Otherwise h0 is called.
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    val setMeasurePolicy = r2.h_2.e
                    // The policy is written first, then the locals.
                    sy.n0_2.f1(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = r2.h_2.d
                    sy.n0_2.f1(composerImpl, columnLocals, setLocals)
                    val setKeyHash = r2.h_2.f
                    // The key hash is written when inserting or when the remembered value differs
                    // from it.
                    if (composerImpl.O || composerImpl.J() != columnKeyHash) {
                        a0.a_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)

                    // The row inside the column is built in the same order with its own policy,
                    // locals and key hash, reusing the column's nodeFactory, setters and
                    // hasApplier.
                    val rowPolicy = kotlin.reflect.jvm.internal.impl.types.a_2.A(
                        spacing, composerImpl, 693286680, vb.a_2.n, composerImpl,
                        -1323940314
                    )
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.o()
                    val rowContent = androidx.compose.ui.layout.a_2.i(modifierBase)
                    if (!hasApplier) {
                        y.d_2.N()
                    }
                    composerImpl.W()
                    if (composerImpl.O) {
                        composerImpl.n(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    sy.n0_2.f1(composerImpl, rowPolicy, setMeasurePolicy)
                    sy.n0_2.f1(composerImpl, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.J() != rowKeyHash) {
                        a0.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, rowContent, composerImpl, 0, 2058660585)

                    // The action lambda is rebuilt when onAction has changed or nothing is
                    // remembered yet. Otherwise the remembered one is reused.
                    composerImpl.T(-1732264655)
                    val actionChanged = composerImpl.g(onAction)
                    val rememberedAction = composerImpl.J()
                    val emptyMarker = v00.a_2.m
                    val actionLambda = (
                        if (actionChanged || rememberedAction === emptyMarker) {
                            q2.f_2.C(onAction, 9, composerImpl)
                        } else {
                            rememberedAction
                        }
                        ) as Function0<*>
                    composerImpl.s(false)
                    // The row receives actionLambda through sy.n0_2.c and then a SectionTitle
                    // using the apks string resource.
                    sy.n0_2.c(null, actionLambda, composerImpl, 0, 1)
                    ApkComponents.SectionTitle(
                        0, 0, 61, 0L, 0L, composerImpl, null, null,
                        sy.n0_2.j1(R.string.apks, composerImpl)
                    )
                    a0.a_2.B(composerImpl, false, true, false, false)

                    // Same check for the option callback. Here a newly built callback is stored
                    // with e0, so later passes reuse it while onOptionChange stays the same.
                    composerImpl.T(2090886060)
                    val optionChanged = composerImpl.g(onOptionChange)
                    var rememberedOption = composerImpl.J()
                    if (optionChanged || rememberedOption === emptyMarker) {
                        rememberedOption = m0.v0_2(onOptionChange, 17)
                        composerImpl.e0(rememberedOption)
                    }
                    val optionCallback = rememberedOption as Function1<*, *>
                    composerImpl.s(false)
                    // Below the row come the option selector, a u6.f_2.T call on the same modifier
                    // transform as the column, and the toggle row bound to checked and
                    // onCheckedChange.
                    ApkComponents.OptionSelector(option, optionCallback, composerImpl, 0)
                    u6.f_2.T(androidx.compose.foundation.layout.e_2.g(modifierBase), 0L, composerImpl, 6, 2)
                    ApkComponents.ToggleRow(null, checked, onCheckedChange, composerImpl, 0, 1)
                    a0.a_2.B(composerImpl, false, true, false, false)
                }
                return Unit
            }
        }
    }

    constructor(
        option: ApkOption,
        onOptionChange: Function1<*, *>,
        checked: Boolean,
        onCheckedChange: Function1<*, *>,
        onAction: Function1<*, *>
    ) {
        // The fields keep the names from the selection case, so option lands in source and
        // onAction in value.
        caseId = 1
        source = option
        undoState = onOptionChange
        enabled = checked
        handler = onCheckedChange
        value = onAction
    }
}
