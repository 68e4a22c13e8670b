/*
 * Renders several Compose screen bodies from one Function3 object. invoke picks a body by kind and
 * casts the five captured slots to the types that body expects. Kind 0 draws a contact group
 * header row, and kind 1 draws the activation code sheet inline. Kind 3, and any kind outside 0 to
 * 4, lays out a screen around DialogHost.Show and hands it a fresh ContentLambda of kind 2 or 4,
 * with the slots reordered so the child reads the scope first. That child then draws either the
 * add-link form or the category items list, followed by a bottom button.
 */
package app.contacts.actions

import activation.ActivationButtonAction
import activation.ActivationStatus
import addlink.AddLinkSingletons
import addlink.AddLinkUiState
import addlinkactions.SaveLinkAction
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import categoryitems.AddLinkClickAction
import categoryitems.CategoryItemCallbacks
import categoryitems.CategoryItemsUiState
import categoryitems.CategoryItemsViewModelAction
import closeactions.CloseClickAction
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import ui.colors.AppColors
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkNavArgs
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.RequestType
import com.zalrozo.bookmarks.ui.ui.screens.category_items.CategoryItemsScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.brabedor.datatransferapp.filesharing.R
import com.brabedor.module.contactcleanupcore.models.Contact
import common.ContactListType
import contactlist.ContactListState
import contactlist.CopiesList
import contactlist.DuplicatesList
import contactlist.NoEmailList
import contactlist.NoNameList
import contactlist.NoNumberList
import contactlist.SimilarNamesList
import dialoghost.DialogHost
import groupheader.GroupHeader
import images.DrawableImages
import java.util.Locale
import kotlin.jvm.internal.Lambda
import linkform.LinkFormState
import pinactions.CodeChangeAction
import pincode.PinCodeInput
import app.ui.layout.w_2
import selection.SelectionInfo
import spacers.Spacers
import app.share.ui.ShareUiHelpers
import textbuttons.TextButtons
import texts.Texts
import theme.Dimens
// One lambda class shared by several composable bodies; kind selects the body.
class ContentLambda(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val kind: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 2 draws the add-link form and a save button, and any other kind reaching here draws the
     * category items list and an add-link button. The slots are the ones renderContentLayout
     * passes when it builds the child. For kind 2 they are scope, view model, form state, nav args
     * and State. For kind 4 they are scope, category, callbacks, State and view model. The list
     * comes from invoke's first parameter.
     */
    fun renderItemsContent(list: List<*>, composer: Composer) {
        val modifierCompanion = Modifier.Companion
        when (kind) {
            2 -> {
                val scope = captured0 as w_2
                // captured4 is kept as State, and its value is cast to AddLinkUiState twice, here
                // and again at the button call, so each use reads the value at that point.
                val uiState = captured4 as State
                val state = uiState.value as AddLinkUiState
                val viewModel = captured1 as AddLinkScreenViewModel
                ContactListType.AddLinkForm(scope, state, list, viewModel, captured2 as LinkFormState, composer, 37440)
                ContactListType.BottomSpacer(false, composer, 0, 1)
                // The chain passes Dimens.current(composer).screenPadding and 400f through three
                // layout calls. The category branch below builds an identical chain, so a change
                // to one should be copied to the other.
                val buttonModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.e_2.v(
                        androidx.compose.foundation.layout.a_2.o(
                            modifierCompanion,
                            Dimens.current(composer).screenPadding,
                            0.0F,
                            2
                        ),
                        0.0F,
                        400f,
                        1
                    )
                )
                // The same args object feeds both the title choice and the SaveLinkAction, so the
                // label and the action see one request type.
                val args = captured3 as AddLinkNavArgs
                val requestType = args.requestType
                val composerImpl = composer as Composer
                // The T call with this key and the s(false) after the title lookup bracket only
                // the string resolution.
                composerImpl.T(1016778104)
                // AddLink maps to save_bookmark_link and EditLink to update. Any other RequestType
                // throws NoWhenBranchMatchedException, so a new request type needs a branch here.
                val titleRes = when (requestType) {
                    is RequestType.AddLink -> R.string.save_bookmark_link
                    is RequestType.EditLink -> R.string.update
                    else -> throw NoWhenBranchMatchedException()
                }
                val title = ShareUiHelpers.j1(titleRes, composerImpl)
                composerImpl.s(false)
                val upperTitle = title.uppercase(Locale.ROOT)
                // The fourth argument is isLoading, read fresh from uiState. The click handler is
                // a SaveLinkAction holding the view model and nav args with selector 9.
                a0.b_2.f(
                    upperTitle, buttonModifier, 0.0F, (uiState.value as AddLinkUiState).isLoading, null, false,
                    0, 0, 0, 0, 0, null, SaveLinkAction(9, viewModel, args), composer, 0, 0, 4084
                )
            }
            else -> {
                val uiState = captured3 as State
                // An empty items list takes the first branch and draws a0.b_2.F with the scope
                // only. The two branches open blocks with different keys, and each block is closed
                // by s(false).
                if ((uiState.value as CategoryItemsUiState).items.isEmpty()) {
                    val composerImpl = composer as Composer
                    composerImpl.T(-992378906)
                    a0.b_2.F(captured0 as w_2, composerImpl, 0)
                    composerImpl.s(false)
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.T(-992378847)
                    val items = (uiState.value as CategoryItemsUiState).items
                    // Passes the category, the items, the callbacks and a
                    // CategoryItemsViewModelAction with selector 2, built on the same view model
                    // the add-link button uses.
                    a0.b_2.d(
                        captured0 as w_2, captured1 as Category, items, captured2 as CategoryItemCallbacks,
                        CategoryItemsViewModelAction(captured4 as CategoryItemsScreenViewModel, 2), composerImpl, 4608
                    )
                    composerImpl.s(false)
                }
                // The spacer and button run after either branch, so the add-link button is drawn
                // whether or not the list is empty.
                ContactListType.BottomSpacer(false, composer, 0, 1)
                val buttonModifier = androidx.compose.foundation.layout.e_2.g(
                    androidx.compose.foundation.layout.e_2.v(
                        androidx.compose.foundation.layout.a_2.o(
                            modifierCompanion,
                            Dimens.current(composer).screenPadding,
                            0.0F,
                            2
                        ),
                        0.0F,
                        400f,
                        1
                    )
                )
                // Unlike the save button of kind 2, the fourth argument here is the constant
                // false, and the click goes to AddLinkClickAction on the captured view model.
                a0.b_2.f(
                    ShareUiHelpers.j1(R.string.add_link, composer), buttonModifier, 0.0F, false,
                    null, false, 0, 0, 0, 0, 0, null,
                    AddLinkClickAction(captured4 as CategoryItemsScreenViewModel, 0), composer, 0, 0,
                    4092
                )
            }
        }
    }

    /**
     * Builds the outer screen body: a top spacer, then a dialog host whose content is a child
     * ContentLambda. changed carries flags from the caller. When the caller left the 0xe bits at
     * zero, they are filled in from a check on scope.
     */
    fun renderContentLayout(scope: w_2, composer: Composer, changed: Int) {
        // Worked case: with changed 16, masking with 0xe gives 0, so dirty becomes 18 when
        // g(scope) is false and 20 when it is true. A caller that already set bit 2, 4 or 8 keeps
        // changed as it is.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as Composer).g(scope)) 4 else 2)
        } else {
            changed
        }
        // 0x5b keeps bits 1, 2, 8, 16 and 64, so only a value with 2 and 16 set and the others
        // clear equals 18. Dirty 18 matches, while 20 masks to 16 and goes on to draw. On a match
        // where A() is true, O() runs and the method returns without drawing.
        if ((dirty and 0x5b) == 18) {
            val composerImpl = composer as Composer
            if (composerImpl.A()) {
                composerImpl.O()
                return
            }
        }
        // Kind 3 is the add-link screen, and every other kind reaching here is the category items
        // screen.
        when (kind) {
            3 -> {
                ContactListType.TopSpacer(false, composer, 0, 1)
                val uiState = captured1 as State
                val dialog = (uiState.value as AddLinkUiState).dialog
                val navigator = captured0 as DestinationsNavigator
                // The dialog content is a kind 2 ContentLambda wrapped by y.d_2.v under key
                // 954480383. It receives scope, view model, form state, nav args and this same
                // State, in the order renderItemsContent reads for kind 2.
                DialogHost.Show(
                    dialog, navigator,
                    y.d_2.v(
                        composer, 954480383,
                        ContentLambda(
                            scope, captured2 as AddLinkScreenViewModel, captured3 as LinkFormState,
                            captured4 as AddLinkNavArgs, uiState, 2
                        )
                    ),
                    null, composer, 384, 4
                )
                // uiState.value is read again instead of reusing the earlier read. A second
                // DialogHost.Show with AddLinkSingletons.dialogContent runs only when
                // secondaryDialog is non-null.
                val secondaryDialog = (uiState.value as AddLinkUiState).secondaryDialog
                if (secondaryDialog != null) {
                    DialogHost.Show(secondaryDialog, navigator, AddLinkSingletons.dialogContent, null, composer, 384, 4)
                }
            }
            else -> {
                ContactListType.TopSpacer(false, composer, 0, 1)
                val uiState = captured1 as State
                // Builds a kind 4 child under key -595594490 with slots scope, category,
                // callbacks, State and view model. This screen has no secondary dialog.
                DialogHost.Show(
                    (uiState.value as CategoryItemsUiState).dialog, captured0 as DestinationsNavigator,
                    y.d_2.v(
                        composer, -595594490,
                        ContentLambda(
                            scope, captured2 as Category, captured3 as CategoryItemCallbacks, uiState,
                            captured4 as CategoryItemsScreenViewModel, 4
                        )
                    ),
                    null, composer, 384, 4
                )
            }
        }
    }

    /**
     * item is a List for kinds 2 and 4 and the scope for kind 3 and unmatched kinds; kinds 0 and 1
     * never read it. p3 carries the changed flags as a Number. Kinds 0 and 1 draw inline, kinds 2
     * and 4 go to renderItemsContent, and the rest go to renderContentLayout.
     */
    override fun invoke(item: Any?, composer2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = composer2 as Composer
                val changed = (p3 as Number).toInt()
                // 0x51 keeps bits 1, 16 and 64, so the test passes for changed 16 or 18 and fails
                // for 17. When it passes and A() is true, only O() runs.
                if ((changed and 0x51) == 16 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val contacts = captured0 as List<Contact>
                    // first() throws NoSuchElementException on an empty list, so the captured
                    // group must hold at least one contact. That first contact is the one shown in
                    // the header row.
                    val firstContact = contacts.first()
                    // anySelected is true as soon as one contact in the group has selected set.
                    val anySelected = contacts.any { it.selected }
                    val viewModel = captured1 as ContactListViewModel
                    val rowStyle = viewModel.rowStyle()
                    val rowState = viewModel.rowState()
                    val size = contacts.size
                    val listType = (viewModel.listState as ContactListState).type
                    val strings = viewModel.strings
                    // CopiesList and DuplicatesList get a word, and the four other list types get
                    // an empty string. Any other type throws NoWhenBranchMatchedException.
                    val countLabel = when (listType) {
                        is CopiesList -> strings.getString(R.string.copies)
                        is DuplicatesList -> strings.getString(R.string.lb_duplicates)
                        is NoNameList, is NoNumberList, is NoEmailList, is SimilarNamesList -> String()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val actions = captured3 as ContactGroupActions
                    val groupKey = captured4 as String
                    // Three copies give "(3 ", then the copies string, then ")". A NoNameList
                    // group of three gives "(3 )", keeping the space. The two
                    // ContactGroupHeaderAction values share actions, key and contacts and differ
                    // only in selector 0 or 1.
                    GroupHeader.GroupHeaderRow(
                        firstContact, "(" + size + " " + countLabel + ")", anySelected, rowState, rowStyle,
                        (captured2 as SelectionInfo).isSelectionMode,
                        ContactGroupHeaderAction(actions, groupKey, contacts, 0),
                        ContactGroupHeaderAction(actions, groupKey, contacts, 1), composer, 8, 0
                    )
                }
            }
            // Draws the activation sheet for the captured status: a close button, a status icon, a
            // title and a description. SENDER then gets the code with a copy button, and statuses
            // other than SENDER and SUCCESS get a code entry field. The sheet ends with a transfer
            // link or a verify button. The slots are status, code state, navigator, copied flag
            // and Context.
            1 -> {
                val composer = composer2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).A()) {
                    (composer as Composer).O()
                } else {
                    val modifierCompanion = Modifier.Companion
                    val fillWidth = androidx.compose.foundation.layout.e_2.g(modifierCompanion)
                    val centerHorizontally = vb.a_2.q
                    val status = captured0 as ActivationStatus
                    // codeState feeds textOf, both change callbacks, the copy handler and
                    // ActivationButtonAction, so it is the only holder of the code text in this
                    // body.
                    val codeState = captured1 as MutableState
                    // The navigator goes to the close action and to both ActivationButtonAction
                    // variants.
                    val navigator = captured2 as yw.d_2
                    // This is the same captured object viewed as State. Its value must be a
                    // Boolean, or the casts at 383 and 412 fail.
                    val copiedState: State = captured3 as MutableState
                    // The Context is passed only to the copy button's click handler.
                    val context = captured4 as Context
                    val composerImpl = composer as Composer

                    // Column
                    composerImpl.T(-483455358)
                    // The column uses s0.l_2.c with centerHorizontally. The same setup sequence is
                    // repeated for the sender row and the copy box, with only the policy, the
                    // locals and the modifier changing.
                    val columnPolicy = s0.v_2.a(s0.l_2.c, centerHorizontally, composerImpl)
                    composerImpl.T(-1323940314)
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.o()
                    val nodeConstructor = r2.h_2.b
                    val columnContent = androidx.compose.ui.layout.a_2.i(fillWidth)
                    // hasApplier is computed once and reused by the row and box setup. When
                    // composerImpl.a is not a k1.d_2, y.d_2.N() runs and a NullPointerException is
                    // thrown before any node call.
                    val hasApplier = composerImpl.a is k1.d_2
                    if (!hasApplier) {
                        y.d_2.N()
                        throw NullPointerException()
                    }
                    composerImpl.W()
                    // O chooses between n(nodeConstructor) and h0(), and the row and box make the
                    // same choice.
                    if (composerImpl.O) {
                        composerImpl.n(nodeConstructor)
                    } else {
                        composerImpl.h0()
                    }
                    val setMeasurePolicy = r2.h_2.e
                    ShareUiHelpers.f1(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = r2.h_2.d
                    ShareUiHelpers.f1(composerImpl, columnLocals, setLocals)
                    val setKeyHash = r2.h_2.f
                    // The key-hash step runs when O is true or when J() returns something other
                    // than columnKeyHash.
                    if (composerImpl.O || composerImpl.J() != columnKeyHash) {
                        a0.a_2.v(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, columnContent, composerImpl, 0, 2058660585)

                    // Close button
                    val closeSize = androidx.compose.foundation.layout.e_2.p(modifierCompanion, 32f)
                    val alignEnd = vb.a_2.r
                    // The close icon is 32f square and aligned with alignEnd. Its click calls
                    // CloseClickAction on the navigator with selector 8.
                    val closeModifier = androidx.compose.foundation.a_2.m(
                        androidx.compose.ui.draw.a_2.b(closeSize.j(HorizontalAlignElement(alignEnd)), z0.g_2.a),
                        false, CloseClickAction(navigator, 8), 7
                    )
                    androidx.compose.foundation.a_2.c(
                        m6.i0_2.g1(R.drawable.ic_cross, composerImpl, 0),
                        null, closeModifier, null, null, 0.0F, null, composerImpl, 48, 120
                    )
                    Spacers.VerticalSpacer(composerImpl, 0)

                    // SUCCESS gets the success lock, the three error statuses get the crossed
                    // circle, and SENDER or any other status gets the plain lock; for example,
                    // EXPIRED shows ic_circle_cross.
                    val iconRes = when (status) {
                        ActivationStatus.SUCCESS -> R.drawable.ic_lock_success
                        ActivationStatus.FAILED, ActivationStatus.EXPIRED, ActivationStatus.ALREADY_USED ->
                            R.drawable.ic_circle_cross
                        else -> R.drawable.ic_circle_lock
                    }
                    DrawableImages.DrawableImage(
                        androidx.compose.foundation.layout.e_2.p(modifierCompanion, 75f), iconRes,
                        null, null, null, null, composerImpl, 6, 60
                    )
                    Spacers.VerticalSpacer(composerImpl, 0)

                    // Only SENDER and SUCCESS have their own titles. The error statuses and all
                    // the rest share receive_remotely, so an error is told apart only by the icon
                    // and the description.
                    val titleRes = when (status) {
                        ActivationStatus.SENDER -> R.string.lb_share_remotely
                        ActivationStatus.SUCCESS -> R.string.lb_verification_successful
                        else -> R.string.receive_remotely
                    }
                    Texts.TitleText(0, 0, 0, 0, 253, 0L, 0L, composerImpl, null, null, ShareUiHelpers.j1(titleRes, composerImpl))
                    Spacers.SmallVerticalSpacer(composerImpl, 0)

                    val descriptionAlign = HorizontalAlignElement(centerHorizontally)
                    // Each error status has its own description. A status that is neither SENDER,
                    // SUCCESS nor one of the three errors falls to
                    // insert_activation_code_description.
                    val descriptionRes = when (status) {
                        ActivationStatus.SENDER -> R.string.copy_and_insert_activation_description
                        ActivationStatus.SUCCESS -> R.string.connection_successfully_established
                        ActivationStatus.EXPIRED -> R.string.connection_error_code_expired
                        ActivationStatus.ALREADY_USED -> R.string.code_already_used
                        ActivationStatus.FAILED -> R.string.connection_error_check_connection
                        else -> R.string.insert_activation_code_description
                    }
                    Texts.BodyText(
                        descriptionAlign, ShareUiHelpers.j1(descriptionRes, composerImpl), 0L, null, 0L, 3, 0, 0, null, 0,
                        composerImpl, 0, 988
                    )
                    Spacers.WeightSpacer(null, composerImpl, 0, 1)

                    // Sender sees the code with a copy button
                    composerImpl.T(-729154298)
                    val sender = ActivationStatus.SENDER
                    // emptyMarker is compared by identity with what J() returns, to decide whether
                    // a change callback has to be built.
                    val emptyMarker = v00.a_2.m
                    if (status == sender) {
                        val borderColor = AppColors.border
                        val cornerRadius = 12f
                        // The code row gets a 1f border in AppColors.border with a 12f corner
                        // shape. The same cornerRadius is reused for the copy button's corners.
                        val codeRowModifier = androidx.compose.foundation.a_2.h(
                            modifierCompanion, 1f, borderColor, z0.g_2.b(cornerRadius)
                        ).j(HorizontalAlignElement(centerHorizontally))
                        val centerVertically = vb.a_2.n
                        val rowArrangement = s0.l_2.e
                        composerImpl.T(693286680)
                        val rowPolicy = s0.i1_2.a(rowArrangement, centerVertically, composerImpl)
                        composerImpl.T(-1323940314)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.o()
                        val rowContent = androidx.compose.ui.layout.a_2.i(codeRowModifier)
                        if (!hasApplier) {
                            y.d_2.N()
                            throw NullPointerException()
                        }
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.n(nodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        ShareUiHelpers.f1(composerImpl, rowPolicy, setMeasurePolicy)
                        ShareUiHelpers.f1(composerImpl, rowLocals, setLocals)
                        if (composerImpl.O || composerImpl.J() != rowKeyHash) {
                            a0.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                        }
                        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, rowContent, composerImpl, 0, 2058660585)
                        val rowScope = s0.k1_2.a
                        val code = PinCodeInput.textOf(codeState)
                        composerImpl.T(-1448819790)
                        // A new CodeChangeAction with selector 8 is built and passed to e0 only
                        // when g(codeState) is true or J() returned emptyMarker. Otherwise the
                        // object J() returned is reused, and the cast below assumes it is a
                        // Function1 of String.
                        val codeChanged = composerImpl.g(codeState)
                        var onCodeChange = composerImpl.J()
                        if (codeChanged || onCodeChange === emptyMarker) {
                            onCodeChange = CodeChangeAction(codeState, 8)
                            composerImpl.e0(onCodeChange)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onCodeChangeFunction = onCodeChange as Function1<String, Unit>
                        composerImpl.s(false)
                        // The field receives the current code text and the callback chosen above.
                        PinCodeInput.PinCodeField(
                            rowScope, null, false, code,
                            R.drawable.beam_pin_bg_drawable, 0.0F,
                            onCodeChangeFunction, composerImpl, 390, 17
                        )
                        // The copy button is 35f by 50f and clipped with corners from
                        // cornerRadius. It is filled with copiedBackground while copiedState is
                        // true and copyBackground otherwise. Its click goes to t0.p_2 with the
                        // context, copiedState and codeState.
                        val copyButtonModifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.a_2.m(
                                androidx.compose.foundation.a_2.g(
                                    androidx.compose.ui.draw.a_2.b(
                                        androidx.compose.foundation.layout.e_2.q(modifierCompanion, 35f, 50f),
                                        z0.g_2.c(0.0F, cornerRadius, cornerRadius, 9)
                                    ),
                                    if ((copiedState.value as Boolean)) AppColors.copiedBackground else AppColors.copyBackground
                                ),
                                false,
                                t0.p_2(context, copiedState, codeState, 11), 7
                            ),
                            8f, 13
                        )
                        // The box setup repeats the column steps, with a0.a_2.u producing the
                        // policy from the keys 733328855 and -1323940314.
                        val boxPolicy = a0.a_2.u(composerImpl, 733328855, vb.a_2.h, false, composerImpl, -1323940314)
                        val boxKeyHash = composerImpl.P
                        val boxLocals = composerImpl.o()
                        val boxContent = androidx.compose.ui.layout.a_2.i(copyButtonModifier)
                        if (!hasApplier) {
                            y.d_2.N()
                            throw NullPointerException()
                        }
                        composerImpl.W()
                        if (composerImpl.O) {
                            composerImpl.n(nodeConstructor)
                        } else {
                            composerImpl.h0()
                        }
                        ShareUiHelpers.f1(composerImpl, boxPolicy, setMeasurePolicy)
                        ShareUiHelpers.f1(composerImpl, boxLocals, setLocals)
                        if (composerImpl.O || composerImpl.J() != boxKeyHash) {
                            a0.a_2.v(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        kotlin.reflect.jvm.internal.impl.types.a_2.F(composerImpl, boxContent, composerImpl, 0, 2058660585)
                        // The icon follows the same copiedState flag as the background, showing
                        // ic_check while it is true and ic_copy otherwise.
                        DrawableImages.DrawableImage(
                            androidx.compose.foundation.layout.e_2.c,
                            if ((copiedState.value as Boolean)) R.drawable.ic_check else R.drawable.ic_copy,
                            null, null, null, null, composerImpl, 6, 60
                        )
                        // These two B calls pair with the box and then the row opened above,
                        // closing them in reverse order of opening.
                        a0.a_2.B(composerImpl, false, true, false, false)
                        a0.a_2.B(composerImpl, false, true, false, false)
                    }
                    composerImpl.s(false)

                    // Receiver enters the code
                    composerImpl.T(-729152636)
                    // The entry field appears for every status except SENDER and SUCCESS. That
                    // covers the three error statuses and any status not named here.
                    if (status != sender && status != ActivationStatus.SUCCESS) {
                        val fieldModifier = androidx.compose.foundation.layout.e_2.g(modifierCompanion)
                        val code = PinCodeInput.textOf(codeState)
                        val textColor = Color.h
                        // The border is red_a80 for FAILED, EXPIRED and ALREADY_USED and
                        // color_gray_opaque_92 otherwise, resolved through b0.h_2.J with the
                        // composer.
                        val borderColor = b0.h_2.J(
                            if (status != ActivationStatus.FAILED && status != ActivationStatus.EXPIRED &&
                                status != ActivationStatus.ALREADY_USED
                            ) R.color.color_gray_opaque_92 else R.color.red_a80,
                            composerImpl
                        )
                        composerImpl.T(-729152373)
                        val codeChanged = composerImpl.g(codeState)
                        var onCodeChange = composerImpl.J()
                        // This uses the same caching shape as the sender field, but with selector
                        // 9 and key -729152373, so the two paths hold separate callbacks.
                        if (codeChanged || onCodeChange === emptyMarker) {
                            onCodeChange = CodeChangeAction(codeState, 9)
                            composerImpl.e0(onCodeChange)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onCodeChangeFunction = onCodeChange as Function1<String, Unit>
                        composerImpl.s(false)
                        Texts.CodeTextField(
                            fieldModifier, code, false, borderColor, textColor, 0L, 0, 0.0F, onCodeChangeFunction,
                            composerImpl, 24582, 228
                        )
                    }
                    composerImpl.s(false)
                    Spacers.VerticalSpacer(composerImpl, 0)

                    // SUCCESS and SENDER show a link button with ActivationButtonAction selector
                    // 0. Every other status shows the verify button with selector 1.
                    when (status) {
                        ActivationStatus.SUCCESS, ActivationStatus.SENDER -> {
                            composerImpl.T(-729151726)
                            TextButtons.LinkTextButton(
                                HorizontalAlignElement(alignEnd),
                                ShareUiHelpers.j1(R.string.tap_to_start_transfer, composerImpl),
                                0, null, ActivationButtonAction(navigator, status, codeState, 0), composerImpl, 0, 12
                            )
                            composerImpl.s(false)
                        }
                        else -> {
                            composerImpl.T(-729151165)
                            val verifyModifier = androidx.compose.foundation.layout.e_2.g(HorizontalAlignElement(centerHorizontally))
                            val verifyText = ShareUiHelpers.j1(R.string.lb_verify, composerImpl)
                            // The sixth argument is true only when the code text has exactly six
                            // characters: 12345 gives false and 123456 gives true.
                            ShareUiHelpers.D(
                                verifyModifier, 0L, 0L, 0L, 0L, PinCodeInput.textOf(codeState).length == 6, verifyText, 0,
                                null, 0L, null, null, false, ActivationButtonAction(navigator, status, codeState, 1),
                                composerImpl, 0, 0, 8094
                            )
                            composerImpl.s(false)
                        }
                    }
                    // This B call pairs with the column opened at the top of this body.
                    a0.a_2.B(composerImpl, false, true, false, false)
                }
            }
            // Kinds 2 and 4 both land in renderItemsContent, which tells them apart by kind again.
            2 -> renderItemsContent(item as List<*>, composer2 as Composer)
            // Kind 3 and any unmatched kind pass p3 as the changed flags. There, kind 3 draws the
            // add-link screen and the others draw the category screen.
            3 -> renderContentLayout(item as w_2, composer2 as Composer, (p3 as Number).toInt())
            4 -> renderItemsContent(item as List<*>, composer2 as Composer)
            else -> renderContentLayout(item as w_2, composer2 as Composer, (p3 as Number).toInt())
        }
    }
}
