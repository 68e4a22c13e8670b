package html

import android.text.Html
import android.text.Spanned

/** Html.fromHtml with flags (API 24), called from one place so that older releases never load it. */
object HtmlParser {

    @JvmStatic
    fun parse(source: String, flags: Int): Spanned = Html.fromHtml(source, flags)
}
