/*
 * Renders a title with a modifier and picks the composable by kind: 0 gives SectionTitle, 1 gives
 * AwaitHelper.TitleLabel, and any other value gives DataDetails.TitleLabel.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.DataDetails
import app.ui.shared.*
import app.util.AwaitHelper

class TitledContentLambda(
    private val kind: Int,
    private val mediaSource: Modifier,
    private val title: String
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> SectionTitle(mediaSource, title)
            1 -> AwaitHelper.TitleLabel(mediaSource, title)
            else -> DataDetails.TitleLabel(mediaSource, title)
        }
    }
}
