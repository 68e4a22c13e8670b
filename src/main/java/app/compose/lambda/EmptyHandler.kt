package app.compose.lambda

import text.ParagraphInfo

/**
 * Ignores the paragraph info; it fills a callback slot that needs no action.
 */
internal object EmptyHandler : (ParagraphInfo) -> Unit {
    override fun invoke(p: ParagraphInfo) {
    }
}
