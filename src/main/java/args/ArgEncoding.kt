package args

import android.net.Uri

/** A navigation argument as it stands in a route: its text, URL-encoded. */
fun encodeArg(value: Any): String = Uri.encode(value.toString())
