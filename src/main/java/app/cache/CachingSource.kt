package app.cache

import okhttp3.ResponseBody
import okio.ForwardingSource
import okio.Source

/** The source of [body] read as it is, for a response body that reports no progress. */
class CachingSource(val body: ResponseBody, delegate: Source) : ForwardingSource(delegate)
