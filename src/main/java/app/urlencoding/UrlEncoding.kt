package app.urlencoding

import encoding.UrlEncoder

/** This text encoded for one segment of a route, so that its reserved characters can't split it. */
fun String.encode(): String = UrlEncoder.encode(this)
