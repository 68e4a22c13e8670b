/*
 * Makes a perceptual hash of a bitmap and compares two hashes. computeHash shrinks the image to
 * 14×14, greys it, and runs a two-dimensional DCT weighted by dctScales. It then keeps the 8×8
 * low-frequency corner, writing one bit for each coefficient outside row 0 and column 0.
 * hammingDistance counts the positions where two hash strings differ.
 */
package image.hash

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import kotlin.math.PI
import kotlin.math.sqrt

/**
 * This class allows the comparison of two perceptual hashes, it also allows
 * the creation of a new hash from another bitmap.
 */
class PerceptualHash {

    /**
     * DCT normalization factors: index 0 gets 1/√2 and every other index gets 1.
     */
    var dctScales = DoubleArray(IMAGE_SIZE).apply {
        for (i in 1 until size) {
            set(i, 1.0)
        }
        set(0, 1 / sqrt(2.0))
    }

    /**
     * Creates a new hash from the given bitmap.
     *
     * @param image The image to compute the hash from.
     * @return The new hash, or null if no image was given.
     */
    fun computeHash(image: Bitmap?): String? {
        val scaledImage: Bitmap?

        try {
            // A null image throws at !!, which is caught here so null is returned; the 14×14
            // resize ignores aspect ratio.
            scaledImage = Bitmap.createScaledBitmap(image!!, IMAGE_SIZE, IMAGE_SIZE, true)
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            return null
        }

        val hash = StringBuilder()

        if (scaledImage != null) {
            val bmpGrey = Bitmap.createBitmap(
                scaledImage.width, scaledImage.height,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(bmpGrey)
            val paint = Paint()
            val cm = ColorMatrix()

            // Zero saturation makes red, green and blue equal, so the low byte read below is the
            // grey level.
            cm.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(cm)
            c.drawBitmap(scaledImage, 0f, 0f, paint)

            val pixels = Array(IMAGE_SIZE) {
                DoubleArray(IMAGE_SIZE)
            }

            for (i in 0 until bmpGrey.width) {
                for (j in 0 until bmpGrey.height) {
                    // Compute the grey by taking only the lower 8 bits of the pixel.
                    pixels[i][j] = ((bmpGrey.getPixel(i, j) and 0x000000FF).toDouble())
                }
            }

            System.currentTimeMillis()
            val dct = Array(IMAGE_SIZE) { DoubleArray(IMAGE_SIZE) }

            // Direct DCT-II: each frequency pair (i, j) sums all 196 pixels times two cosines,
            // 38,416 products in total.
            for (i in 0 until IMAGE_SIZE) {
                for (j in 0 until IMAGE_SIZE) {
                    var sum = 0.0

                    for (k in 0 until IMAGE_SIZE) {
                        for (l in 0 until IMAGE_SIZE) {
                            sum += (kotlin.math.cos(
                                ((2 * k) + 1) /
                                        (2.0 * IMAGE_SIZE) * i * PI
                            ) *
                                    kotlin.math.cos((((2 * l) + 1) / (2.0 * IMAGE_SIZE)) * j * PI) *
                                    pixels[k][l])
                        }
                    }
                    sum *= (dctScales[i] * dctScales[j] / 4.0)
                    dct[i][j] = sum
                }
            }

            // Averages the 8×8 corner: all 64 coefficients are summed, the DC term dct[0][0] is
            // removed, and the rest is divided by 63.
            var average = 0.0
            for (i in 0..7) {
                for (j in 0..7) {
                    average += dct[i][j]
                }
            }
            average -= dct[0][0]
            average /= 63.0

            // Skipping row 0 and column 0 leaves a 7 × 7 block, so the hash is 49 characters of
            // '1' or '0'.
            for (i in 0..7) {
                for (j in 0..7) {
                    if (i != 0 && j != 0) {
                        hash.append(if (dct[i][j] > average) "1" else "0")
                    }
                }
            }

            return hash.toString()
        }

        return null
    }

    companion object {

        private const val IMAGE_SIZE = 14

        /**
         * Counts differing positions, so "0110" against "0101" gives 2, and returns -1 for null,
         * unequal-length or empty hashes.
         */
        @JvmStatic
        fun hammingDistance(hash1: String?, hash2: String?): Int {
            if (hash1 != null && hash2 != null && hash1.length == hash2.length && hash1.isNotEmpty()) {
                var dist = 0
                for (i in hash1.indices) {
                    if (hash1[i] != hash2[i]) {
                        dist++
                    }
                }
                return dist
            }

            return -1
        }
    }
}
