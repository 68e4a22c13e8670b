/*
 * On a failed scan, clears the analyzer's scanning flag so new frames are accepted again, and
 * closes the frame.
 */
package app.barcode

import com.google.android.gms.tasks.OnFailureListener
import y.l0_2
import y.v0_2

class ScanFailureListener(
    private val analyzer: BarcodeAnalyzer,
    imageProxy: v0_2,
) : OnFailureListener {
    private val imageProxy: l0_2 = imageProxy

    override fun onFailure(e: Exception) {
        analyzer.scanning = false
        imageProxy.close()
    }
}
