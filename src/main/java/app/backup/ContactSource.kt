package app.backup

import android.content.Context
import app.content.ComponentHolder
import java.text.SimpleDateFormat
import java.util.Locale

/** Source implementation for contacts. */
class ContactSource(
    val context: Context,
    val dataBase: ComponentHolder
) : ContactDataProvider {

    // Date formats used to parse contact event dates
    val dateFormats = arrayOf(
        SimpleDateFormat("yyyy-MM-dd", Locale.US),
        SimpleDateFormat("--MM-dd", Locale.US),
        SimpleDateFormat("MM-dd-yyyy HH:mm:ss zzz", Locale.US),
        SimpleDateFormat("dd-yyyy", Locale.US),
        SimpleDateFormat("yy-MM-dd", Locale.US),
        SimpleDateFormat("yyyy/MM/dd", Locale.US),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US),
        SimpleDateFormat("yyyyMMdd", Locale.US),
        SimpleDateFormat("yyyy-MM dd'T'HH:mm:ss.SSS'Z'", Locale.US),
    )

}
