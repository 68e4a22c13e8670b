package testing

import android.view.View
import android.view.ViewGroup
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
