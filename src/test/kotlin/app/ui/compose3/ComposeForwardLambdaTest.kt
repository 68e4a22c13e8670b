package app.ui.compose3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComposeForwardLambdaTest {

    // A re-run hands the target both flag words as the runtime does: each updated, the low bit on the first.
    @Test
    fun rerunPassesBothUpdatedFlagWords() {
        var received: Pair<Int, Int>? = null
        val target = composableLambdaInstance(1, false) { _: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Any?, _: Composer, changed: Int, changed1: Int ->
            received = changed to changed1
        }
        // The second argument marked different (0b010 in its slot); the second word carries nothing.
        val forward = ComposeForwardLambda(target, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 0b010 shl 4, 0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { forward.invoke(currentComposer, 0) }
        shadowOf(Looper.getMainLooper()).idle()

        // Different becomes same (0b001) for a re-run; the second word only gets the target's own
        // slot (different on first composition, 0b010 shl 1).
        assertEquals((0b001 shl 4 or 1) to (0b010 shl 1), received)
    }
}
