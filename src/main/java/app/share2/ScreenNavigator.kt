/*
 * Builds an implicit intent for a URI, with an optional MIME type and flags, and starts it from
 * the held Activity.
 */
package app.share2

import android.app.Activity
import android.content.Intent
import android.net.Uri

class ScreenNavigator (val context:Activity){

    fun open(uri: Uri, action: String = Intent.ACTION_VIEW, type:String? = null, flags:List<Number> = emptyList()) {
        val intent = Intent(action)
        // setDataAndType sets both values together, because setting the data alone clears any
        // type.
        type?.let{
            intent.setDataAndType(uri, it)
        }?:run{
            intent.data = uri
        }
        flags.forEach {
            intent.addFlags(it.toInt())
        }
        context.startActivity(intent)
    }
}
