/*
 * Draws a dialog whose body is a case-0 ScreenContentLambda. DialogContainer receives that lambda,
 * and all seven constructor values are forwarded in the order that case casts them.
 */
package app.ui.screens2

import androidx.compose.runtime.Composer
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui3.WindowSizeClass
import com.zalrozo.common.ui.dialog.compose.DialogComposeKt
import kotlin.jvm.internal.Lambda

class DialogBodyLambda(
    val onDismiss: Function0<*>,
    val labels: Pair<*, *>,
    val navigator: WindowSizeClass,
    val dialogStyle: ButtonIcon,
    val buttonStyle: ButtonStyle,
    val onDone: Function1<*, *>,
    val content: Function3<*, *, *, *>
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The mask 0xb keeps bits 0, 1 and 3. A p2 of 2 or 6 gives 2, and then composer.A()
        // decides whether only O() runs. A p2 of 3 gives 3, so the dialog is always drawn.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).A()) {
            composer.O()
        } else {
            // onDismiss arrives as the case-0 function field, which is handed only to the
            // done-button call. labels becomes the contacts Pair.
            DialogComposeKt.DialogContainer(
                0,
                0,
                0,
                0.0f,
                y.d_2.v(
                    composer,
                    629618834,
                    ScreenContentLambda(
                        onDismiss,
                        labels,
                        navigator,
                        dialogStyle,
                        buttonStyle,
                        onDone,
                        content,
                        0
                    )
                ),
                composer,
                24576,
                15
            )
        }
    }
}
