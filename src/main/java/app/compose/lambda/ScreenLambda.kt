/*
 * Packs many unrelated screen behaviours into one single-argument lambda chosen by mode, with four
 * captured arguments whose types depend on that mode. invoke dispatches as follows: modes 0 and 1
 * build a disposable effect, 2, 5 and 9 fill a lazy list, 3 fills a grid, 4 registers a navigation
 * destination, 6 and 7 launch a data task, and 8 returns an updated add-link state. Every other
 * mode builds a camera preview with QR analysis. The helper methods switch on mode again, so their
 * else branches cover whichever modes reach them from invoke. If mode and the captured argument
 * types don't match, the first cast fails with ClassCastException.
 */
package app.compose.lambda

import addlink.AddLinkSelection
import addlink.AddLinkUiState
import addlink.LinkListLambdas
import android.content.Context
import android.util.Size
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.ContextCompat
import app.ui3.LayoutInfo
import app.ui3.WindowSize
import app.categoryitems.CategoryItemDateHolder
import com.zalrozo.beam.clone.presentation.pending.install_application.InstallApplicationVM
import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListViewModel
import com.zalrozo.beam.share.presentation.history.HistoryViewModel
import com.zalrozo.beam.share.presentation.home.BeamHomeScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.migration.model.DataContent
import contacts.ContactItemLambda
import contacts.ContactListActions
import contacts.ContactListCallbacks
import contacttypes.ContactTypeLambda
import data.AppDataRepository
import grid.GridFooterLambda
import grid.GridItemLambda
import grid.GridSections
import grid.GridSpans
import gridspans.ItemSpanLambda
import gridspans.SpanLambdas
import history.ShareHistoryTask
import home.ZenbeTiaTask
import install.AppUpdateState
import install.ItemContentLambda
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import listkeys.ListKeyLambda
import lists.ItemTypeLambda
import media.MediaRepository
import navigation.AppNavigator
import navigation.NavActions
import navigation.NavGraphLambda
import navigation.StartDestination
import scanner.CameraOrientationListener
import scanner.QrCodeAnalyzer

/**
 * The four arguments are stored untyped; each branch casts them to the types it reads, so the
 * creator must pass them in the order that branch expects.
 */
class ScreenLambda(
    val mode: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Mode 0 starts a text input session only when firstArg is non-null and the field has focus.
     * Any other mode attaches firstArg to its own m container and returns a d.c_2 built from it.
     */
    fun createEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (this.mode) {
            0 -> {
                val y = this.firstArg as e3.y_2?
                if (y != null) {
                    val focusState = this.secondArg as TextFieldState
                    if (focusState.hasFocus()) {
                        val inputSession = this.thirdArg as TextFieldValue
                        val editProcessor = this.fourthArg as e3.m_2
                        // The ref is handed to the command handler while still empty and is filled
                        // once the session exists, so the handler can reach a session created
                        // after it.
                        val objectRef = Ref.ObjectRef<Any?>()
                        val commandHandler = EditCommandHandler(focusState.processor, focusState.onValueChange, objectRef)
                        // Start a text input session on the platform service
                        val service = y.a
                        (service as e3.c0_2).also { inputSession2 ->
                            inputSession2.d = true
                            inputSession2.g = inputSession
                            inputSession2.h = editProcessor
                            inputSession2.e = commandHandler
                            inputSession2.f = focusState.onImeAction
                            // All the fields are set before a is called with StartInput, so that
                            // call sees the value, the processor, the handler and the IME action.
                            inputSession2.a(e3.z_2.StartInput)
                        }
                        // The new session is stored in y.b and in the ref, then kept on
                        // focusState.
                        val inputSessionFactory = e3.f0_2(y, service).also { session ->
                            y.b.set(session)
                            objectRef.element = session
                        }
                        focusState.inputSession = inputSessionFactory
                    }
                }
                // Returned whether or not a session was started, so the effect always yields a
                // result.
                return Shrinking(0)
            }
            else -> {
                val activity = this.firstArg as g1.h_2
                val labeled = activity.n
                // firstArg is added to its own m with its n value before j receives the callback
                // in secondArg and the value in fourthArg; thirdArg is not read in this branch.
                activity.m.addView(activity, labeled)
                activity.j(this.secondArg as Function0<*>, this.fourthArg as k3.l_2)
                return d.c_2(activity, 6)
            }
        }
    }

    /**
     * Launches a task on the scope in firstArg. Mode 6 runs ShareHistoryTask with the history view
     * model, and any other mode runs ZenbeTiaTask with the home view model; both get the two
     * repositories and the received content.
     */
    operator fun invoke(dataContent: DataContent) {
        when (this.mode) {
            6 -> z8.CoroutineLaunch.C(
                this.firstArg as sy.i0_2,
                null,
                null,
                ShareHistoryTask(
                    this.secondArg as AppDataRepository,
                    dataContent,
                    this.thirdArg as MediaRepository,
                    this.fourthArg as HistoryViewModel,
                    null,
                ),
                3,
            )
            else -> z8.CoroutineLaunch.C(
                this.firstArg as sy.i0_2,
                null,
                null,
                ZenbeTiaTask(
                    this.secondArg as AppDataRepository,
                    dataContent,
                    this.thirdArg as MediaRepository,
                    this.fourthArg as BeamHomeScreenViewModel,
                    null,
                ),
                3,
            )
        }
    }

    /**
     * Each branch passes n an item count, an optional key lambda, a content-type lambda and a
     * composable wrapped by s1.p_2.
     */
    fun buildLazyColumn(scope: t0.x_2) {
        when (this.mode) {
            2 -> {
                // Items are read from the AppUpdateState held in the captured State at the moment
                // the list is built.
                val items = ((this.firstArg as State<*>).value as AppUpdateState).items
                val windowSize = this.secondArg as WindowSize
                val viewModel = this.thirdArg as InstallApplicationVM
                val context = this.fourthArg as Context
                val size = items.size
                val contentType = ItemTypeLambda(items, 12)
                val content = ItemContentLambda(0, items, windowSize, viewModel, context)
                val composable = s1.p_2(-1091073711, content, true)
                (scope as t0.h_2).n(size, null, contentType, composable)
            }
            5 -> {
                val actions = this.firstArg as ContactListActions
                // The actions object must be a ContactListViewModel, since the contact list is
                // read from it.
                val contacts = (actions as ContactListViewModel).getContacts()
                val windowSize = this.secondArg as WindowSize
                val callbacks = this.thirdArg as ContactListCallbacks
                val function = this.fourthArg as Function1<*, *>
                val size = contacts.size
                val contentType = ContactTypeLambda(contacts, 2)
                val content = ContactItemLambda(contacts, actions, windowSize, callbacks, function, 0)
                val composable = s1.p_2(-1091073711, content, true)
                (scope as t0.h_2).n(size, null, contentType, composable)
            }
            else -> {
                val list = this.firstArg as List<*>
                val key = LinkListLambdas.key
                val dateHolder = this.secondArg as CategoryItemDateHolder
                val category = this.thirdArg as Category
                val function = this.fourthArg as Function1<*, *>
                val contentType = LinkListLambdas.contentType
                val size = list.size
                // A key lambda is built only when LinkListLambdas.key is non-null; otherwise null
                // is passed as the key.
                val keyLambda = if (key != null) ListKeyLambda(key, list, 21) else null
                val contentTypeLambda = ListKeyLambda(contentType, list, 22)
                val content = ItemContentLambda(3, list, dateHolder, category, function)
                val composable = s1.p_2(-632812321, content, true)
                (scope as t0.h_2).n(size, keyLambda, contentTypeLambda, composable)
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (this.mode) {
            0 -> return createEffect(p1 as DisposableEffectScope)
            1 -> return createEffect(p1 as DisposableEffectScope)
            2 -> {
                buildLazyColumn(p1 as t0.x_2)
                return Unit
            }
            3 -> {
                // Grid sections are added in a fixed order: header and intro, then one entry per
                // list item, then the list footer and the footer built from the captured layout
                // info, callback and context.
                val gridScope = p1 as u0.h0_2
                q2.f_2.j(gridScope, GridSpans.headerSpan, GridSections.headerContent, 5)
                q2.f_2.j(gridScope, null, GridSections.introContent, 7)
                val items = this.firstArg as List<*>
                val itemSpan = SpanLambdas.itemSpan
                val size = items.size
                // Items get a span lambda only when SpanLambdas.itemSpan is non-null; the header
                // and footer use GridSpans, while the intro and list footer pass null.
                val spanLambda = if (itemSpan != null) ItemSpanLambda(itemSpan, items, 1) else null
                val contentType = ItemTypeLambda(items, 25)
                val content = GridItemLambda(items, 0)
                val composable = s1.p_2(1229287273, content, true)
                val intervals = gridScope as u0.k_2
                intervals.n(size, null, spanLambda, contentType, composable)
                q2.f_2.j(intervals, null, GridSections.listFooterContent, 7)
                val footerSpan = GridSpans.footerSpan
                val footer = GridFooterLambda(
                    this.secondArg as LayoutInfo,
                    this.thirdArg as Function1<*, *>,
                    this.fourthArg as Context,
                    0,
                )
                q2.f_2.j(intervals, footerSpan, s1.p_2(-439471690, footer, true), 5)
                return Unit
            }
            4 -> {
                val builder = p1 as rw.d_2
                val destination = StartDestination
                // Registers StartDestination on the builder with a mode-6 NavGraphLambda built
                // from all four captured values.
                val content = NavGraphLambda(
                    6,
                    this.firstArg as androidx.navigation.q0_2,
                    this.secondArg as AppNavigator,
                    this.thirdArg as WindowSize,
                    this.fourthArg as NavActions,
                )
                y8.b_2.t0(builder, destination, s1.p_2(-839079202, content, true))
                return Unit
            }
            5 -> {
                buildLazyColumn(p1 as t0.x_2)
                return Unit
            }
            6 -> {
                invoke(p1 as DataContent)
                return Unit
            }
            7 -> {
                invoke(p1 as DataContent)
                return Unit
            }
            8 -> {
                val uiState = p1 as AddLinkUiState
                val text = this.firstArg as String
                // A blank captured text keeps uiState.title; a non-blank one such as News replaces
                // it.
                val title = if (text.isBlank()) uiState.title else text
                // Only the first entry of the captured list becomes the link, with an empty string
                // when the list is empty.
                val firstLink = (this.secondArg as List<*>).firstOrNull() as String?
                val link = firstLink ?: ""
                val selection = this.thirdArg as AddLinkSelection
                // Validation is recomputed from the new link and selection, so the returned state
                // matches its own fields.
                return uiState.copy(
                    title = title,
                    link = link,
                    selectedCategory = selection,
                    inputValidation = AddLinkScreenViewModel.validateLink(
                        this.fourthArg as AddLinkScreenViewModel,
                        link,
                        selection,
                    ),
                )
            }
            9 -> {
                buildLazyColumn(p1 as t0.x_2)
                return Unit
            }
            else -> {
                val context = p1 as Context
                // Builds the camera view: a preview view, an analysis use case that feeds
                // QrCodeAnalyzer, a preview use case, and a bind of both to the lifecycle owner in
                // secondArg.
                val previewView = f0.m_2(context)
                previewView.setScaleType(f0.k_2.FIT_CENTER)

                // Image analysis use case
                val analysisBuilder = y.c0_2(0)
                // The requested size is the preview view's current width and height.
                val size = Size(previewView.width, previewView.height)
                val targetResolution = z.d0_2.u8
                analysisBuilder.b.m(targetResolution, size)
                analysisBuilder.b.m(z.a0_2.c, 0)
                val analysisConfig = analysisBuilder.b
                val targetAspectRatio = z.d0_2.s8
                var aspectRatio: Any? = null
                // A lookup that throws IllegalArgumentException leaves the value null. Because a
                // resolution was just set, any aspect ratio found here leads to the throw below.
                try {
                    aspectRatio = analysisConfig.A(targetAspectRatio)
                } catch (e: IllegalArgumentException) {
                }
                if (aspectRatio != null) {
                    val config = analysisBuilder.b
                    val resolutionOption = z.d0_2.u8
                    var resolution: Any? = null
                    try {
                        resolution = config.A(resolutionOption)
                    } catch (e: IllegalArgumentException) {
                    }
                    if (resolution != null) {
                        throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
                    }
                }
                val imageAnalysis = y.e0_2(z.a0_2(z.m0_2.a(analysisBuilder.b)))
                CameraOrientationListener(context, imageAnalysis).enable()
                val mainExecutor: Executor = ContextCompat.getMainExecutor(context)
                // Scan results go through ScanResultCallback, built from the callback in thirdArg
                // and the MutableState in fourthArg.
                val analyzer = QrCodeAnalyzer(ScanResultCallback(this.thirdArg as Function1<*, *>, this.fourthArg as MutableState))
                // Under the lock in m the analyzer is registered with the main executor. Only when
                // n was null beforehand is c set to ACTIVE and h called; n then records the
                // analyzer.
                synchronized(imageAnalysis.m) {
                    imageAnalysis.l.f(mainExecutor, y.z_2(imageAnalysis, analyzer))
                    if (imageAnalysis.n == null) {
                        imageAnalysis.c = y.f1.ACTIVE
                        imageAnalysis.h()
                    }
                    imageAnalysis.n = analyzer
                }

                // Preview use case
                val previewBuilder = y.c0_2(1)
                val previewConfig = previewBuilder.b
                val previewAspectRatioOption = z.d0_2.s8
                var previewAspectRatio: Any? = null
                try {
                    previewAspectRatio = previewConfig.A(previewAspectRatioOption)
                } catch (e: IllegalArgumentException) {
                }
                // Same resolution and aspect-ratio conflict check as for the analysis config.
                if (previewAspectRatio != null) {
                    val config = previewBuilder.b
                    val resolutionOption = z.d0_2.u8
                    var resolution: Any? = null
                    try {
                        resolution = config.A(resolutionOption)
                    } catch (e: IllegalArgumentException) {
                    }
                    if (resolution != null) {
                        throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
                    }
                }
                val preview = y.s0_2(z.n0_2(z.m0_2.a(previewBuilder.b)))
                val surfaceProvider: y.r0_2? = previewView.getSurfaceProvider()
                val previewExecutor = y.s0_2.s
                b0.h_2.A()
                // Without a surface provider the preview is marked INACTIVE; with one it is stored
                // together with executor y.s0_2.s and marked ACTIVE.
                if (surfaceProvider == null) {
                    preview.l = null
                    preview.c = y.f1.INACTIVE
                    preview.h()
                } else {
                    preview.l = surfaceProvider
                    preview.m = previewExecutor
                    preview.c = y.f1.ACTIVE
                    preview.h()
                    // When p is set, the request in o is sent to the provider on the stored
                    // executor. p is cleared only if both the provider and the request were
                    // present, so a missing one leaves p set.
                    if (preview.p) {
                        val request = preview.o
                        val provider = preview.l
                        val sent: Boolean
                        if (provider != null && request != null) {
                            preview.m.execute(h.p0_2(10, provider, request))
                            sent = true
                        } else {
                            sent = false
                        }
                        if (sent) {
                            preview.q()
                            preview.p = false
                        }
                    } else if (preview.g != null) {
                        preview.k = preview.p(preview.b(), preview.f as z.n0_2, preview.g).d()
                        preview.g()
                    }
                }

                // The selector set holds a single z.g0_2(1) entry before y.l_2 is built from it.
                val selectorBuilder = t8.b_2(7)
                (selectorBuilder.c as LinkedHashSet<Any?>).add(z.g0_2(1))
                val cameraSelector = y.l_2(selectorBuilder.c as LinkedHashSet<*>)
                // On the object from firstArg, b is called before a, which receives secondArg, the
                // selector and both use cases. Any exception is printed and the preview view is
                // still returned.
                try {
                    ((this.firstArg as js.b_2<*>).get() as androidx.camera.lifecycle.c_2).b()
                    ((this.firstArg as js.b_2<*>).get() as androidx.camera.lifecycle.c_2)
                        .a(this.secondArg as androidx.lifecycle.i0_2, cameraSelector, preview, imageAnalysis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return previewView
            }
        }
    }
}
