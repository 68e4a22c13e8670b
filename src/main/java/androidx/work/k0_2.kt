package androidx.work

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * An app class that the build placed under this package name (its other roles are added where
 * their callers need them). Stateless: a new instance is made wherever one is needed, e.g. as the
 * default file size formatter of the app's dependencies.
 */
open class k0_2 {
    companion object {
        /**
         * The QR code of [content] as a bitmap (the receiver's pairing code): black modules on
         * white, [SIZE] pixels square. [colorResource] is the holder of the context the callers
         * pass along.
         */
        @JvmStatic
        fun A(content: String, colorResource: Any?): Bitmap {
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE)
            val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
            for (x in 0 until matrix.width) {
                for (y in 0 until matrix.height) {
                    bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        }

        const val SIZE = 512
    }

    /** [count] items as the clone's sending screen shows them (a category counted in items). */
    fun x(count: Long): String = count.toString()

    /** [size] bytes as the clone's sending screen shows them, e.g. "1.5 GB". */
    fun y(size: Long): String = formatters.SizeFormatting.formatFileSize(app.datetime.ByteSizeFormatter(), size)
}
