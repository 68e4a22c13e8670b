/*
 * Wraps a ResponseBody, passing length and type through, and the constructor used decides the
 * source. With one argument the source is wrapped in a CachingSource at once. With a progress
 * interactor it is wrapped in a ProgressForwardingSource on the first source() call and reused
 * after that.
 */
package app.upload

import app.cache.CachingSource
import app.upload2.PhotoUploader
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer

class ProgressResponseBody : ResponseBody {
    constructor(wrappedBody: ResponseBody) : super() {
        this.wrappedBody = wrappedBody
        bufferedSource = CachingSource(this, wrappedBody.source()).buffer()
    }

    constructor(responseBody: ResponseBody, progressInteractor: PhotoUploader) : super() {
        this.wrappedBody = responseBody
        this.progressInteractor = progressInteractor
    }
    lateinit var wrappedBody: ResponseBody
    private var bufferedSource: BufferedSource? = null
    var progressInteractor: PhotoUploader? = null

    /**
     * ResponseBody's own close closes source(), so with an interactor this closes, and may first
     * create, the progress-tracking source; otherwise the wrapped body is closed directly.
     */
    override fun close() = when (progressInteractor != null) {
        true -> super.close()
        else -> wrappedBody.close()
    }

    override fun contentLength() = wrappedBody.contentLength()

    override fun contentType() = wrappedBody.contentType()

    override fun source(): BufferedSource {
        if (progressInteractor != null && bufferedSource == null) {
            bufferedSource = ProgressForwardingSource(this, wrappedBody.source()).buffer()
        }
        // Both constructors leave bufferedSource set by this point as long as progressInteractor
        // is not cleared before the first call.
        return bufferedSource!!
    }
}
