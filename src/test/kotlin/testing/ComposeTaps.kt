package testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The Compose roots under [view] (a fragment's view, an activity's decor view). */
private fun roots(view: View): List<SemanticsNode> = when (view) {
    is RootForTest -> listOf(view.semanticsOwner.rootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
    if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

private fun clickFirst(view: View, match: (SemanticsNode) -> Boolean): Boolean =
    roots(view).firstNotNullOfOrNull { root -> find(root, match) }
        ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

/** Taps the clickable composable that shows [text], as a user would; false when there is none (or it is disabled). */
fun tapText(view: View, text: String): Boolean = clickFirst(view) { node ->
    node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
}

/** Taps the clickable composable described as [description] (an icon button), as a user would; false when there is none. */
fun tapDescription(view: View, description: String): Boolean = clickFirst(view) { node ->
    node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in node.config &&
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
}

/** Flips the first switch (or checkbox) under [view]; false when there is none. */
fun tapSwitch(view: View): Boolean = clickFirst(view) { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }

/** Types [text] into the [index]th text field under [view] (in composition order); false when there is none. */
fun typeInto(view: View, index: Int, text: String): Boolean {
    val fields = mutableListOf<SemanticsNode>()
    fun collect(node: SemanticsNode) {
        if (node.config.getOrNull(SemanticsActions.SetText) != null) fields += node
        node.children.forEach(::collect)
    }
    roots(view).forEach(::collect)
    return fields.getOrNull(index)?.config?.getOrNull(SemanticsActions.SetText)?.action
        ?.invoke(androidx.compose.ui.text.AnnotatedString(text)) == true
}

/** The texts that the Compose roots under [view] show (every text node, in composition order). */
fun texts(view: View): List<String> = when (view) {
    is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

/**
 * [view] with its Compose roots laid out as their next frame would: Robolectric draws no frames, so
 * a lazy list that replaces its loader after the first layout is laid out (and its rows composed)
 * only here.
 */
@OptIn(ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
fun laidOut(view: View): View = view.also {
    if (view is RootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { laidOut(view.getChildAt(it)) }
}

/** A clickable composable's texts joined as "title: count"; null for another node. */
private fun cardOf(node: SemanticsNode): String? = node.config.getOrNull(SemanticsProperties.Text)
    ?.takeIf { node.config.getOrNull(SemanticsActions.OnClick) != null }?.joinToString(": ") { it.text }

/** The cards that [view]'s Compose roots show, laid out (see [cardOf]). */
fun cards(view: View): List<String> {
    fun cards(node: SemanticsNode): List<String> = listOfNotNull(cardOf(node)) + node.children.flatMap { cards(it) }
    return roots(laidOut(view)).flatMap { cards(it) }
}

/** Taps the card that [cards] shows as [card]; false when there is none. */
fun tapCard(view: View, card: String): Boolean = clickFirst(laidOut(view)) { cardOf(it) == card }

/** Whether a Compose root under [view] shows [text]. */
fun shows(view: View, text: String): Boolean = text in texts(view)

/** Starts the activity that the manifest resolves for [intent], as Android would, and lets it settle. */
@Suppress("UNCHECKED_CAST")
fun startResolved(intent: Intent): Activity {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val name = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent.setClassName(context, name)).setup().get()
    idle()
    return activity
}

/**
 * Disposes the screens of the resumed activities and lets the main looper run what they leave: after
 * a test Robolectric drops the looper's queue, and Compose's UI dispatcher, if work of a running
 * animation was posted there, would run nothing in the tests after it.
 */
fun closeScreens() {
    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
        .forEach { it.findViewById<ViewGroup>(android.R.id.content).removeAllViews() }
    idle()
}

/** Lets the main looper run a second of queued work. */
fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS) }

/** Lets the main looper run until [condition] holds; fails when it doesn't within 20 s. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    var met = condition()
    while (!met && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
        met = condition()
    }
    assertTrue(met)
}
