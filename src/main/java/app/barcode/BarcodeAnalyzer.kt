/*
 * Scans camera frames for barcodes one at a time. Each frame is turned into an ML Kit input: JPEG
 * frames become a rotated bitmap, while YUV_420_888 frames keep the raw image plus its rotation. A
 * BarcodeScannerImpl is then built and detection runs as a Task. The scanning flag is the state
 * shared with the listeners: it drops new frames while a detection is in flight, and
 * ScanFailureListener clears it when the task fails. Success results go to a DispatchLambda that
 * holds this analyzer and the frame.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.SystemClock
import app.compose.lambda.ValueUpdater
import app.ui.actions.DispatchLambda
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_barcode.zzui
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import java.util.concurrent.Executor
import app.analytics.SuccessCallbackAdapter as SuccessListener
import app.database.h_2
import vu.i_2
import y.a0_2
import y.v0_2

class BarcodeAnalyzer(onQrCodeScanned: ValueUpdater) : a0_2 {
    val onCodeScanned: Function1<*, *>
    /**
     * While true, a() returns early for every incoming frame; it is set just before detection is
     * submitted and reset to false by ScanFailureListener.
     */
    var scanning = false

    init {
        onCodeScanned = onQrCodeScanned
    }

    override fun a(imageProxy: v0_2) {
        val mediaImage = imageProxy.S() ?: return
        if (scanning)
            return
        // JPEG frames bake this rotation into the decoded bitmap, while YUV frames pass it along
        // with the raw image.
        val rotationDegrees = imageProxy.d.b()
        val elapsedRealtime = SystemClock.elapsedRealtime()

        // Builds the ML Kit input image from the camera frame (JPEG or YUV_420_888).
        Preconditions.checkNotNull(mediaImage, "Please provide a valid image")
        wu.a_2.b(rotationDegrees)
        Preconditions.checkArgument(
            mediaImage.format == 256 || mediaImage.format == 35,
            "Only JPEG and YUV_420_888 are supported now"
        )
        val planes = mediaImage.planes
        val size: Int
        val just: wu.a_2
        if (mediaImage.format == 256) {
            size = mediaImage.planes[0].buffer.limit()
            Preconditions.checkArgument(mediaImage.format == 256, "Only JPEG is supported now")
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer = jpegPlanes[0].buffer
            // Rewinding makes the copy start at byte 0 even if the buffer position was advanced
            // earlier, so remaining() gives the full JPEG length.
            buffer.rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            val width = bitmap.width
            val height = bitmap.height
            val rotated = if (rotationDegrees == 0) {
                Bitmap.createBitmap(bitmap, 0, 0, width, height)
            } else {
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                // With a 90 or 270 degree rotation, a 640x480 bitmap comes out as 480x640.
                Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            }
            just = wu.a_2(rotated)
        } else {
            for (plane in planes) {
                if (plane.buffer != null) {
                    plane.buffer.rewind()
                }
            }
            just = wu.a_2(mediaImage, mediaImage.width, mediaImage.height, rotationDegrees)
            // Estimates the full 4:2:0 frame size from the luma plane, since the chroma planes add
            // half as many bytes again: a limit of 307200 gives 460800.
            size = mediaImage.planes[0].buffer.limit() * 3 / 2
        }
        zzmu.zza(
            zzms.zzb("vision-common"),
            mediaImage.format,
            5,
            elapsedRealtime,
            mediaImage.height,
            mediaImage.width,
            size,
            rotationDegrees
        )

        val client = h_2.c().a(vu.e_2::class.java) as vu.e_2
        val options = BarcodeScannerImpl.i
        val bundled = vu.a_2.c()
        val scanner = BarcodeScannerImpl(
            client.a.get(options) as i_2,
            client.b.a.get() as Executor,
            zzui.zzb(if (!bundled) "play-services-mlkit-barcode-scanning" else "barcode-scanning")
        )
        // Frames that arrive after this point return early at the scanning check until a listener
        // resets the flag.
        scanning = true
        val task: Task<Any?> = synchronized(scanner) {
            Preconditions.checkNotNull(just, "InputImage can not be null")
            // A closed detector is rejected before the size check. Otherwise both c and d must be
            // at least 32 for scanner.c.d to run, so an input whose c is 31 gets the second failed
            // task.
            if (scanner.b.get()) {
                Tasks.forException(lu.a_2("This detector is already closed!", 14))
            } else if (just.c >= 32 && just.d >= 32) {
                scanner.c.d(scanner.f, b0.c_2(scanner, just, 21), scanner.d.token)
            } else {
                Tasks.forException(lu.a_2("InputImage width and height should be at least 32!", 3))
            }
        }
        val width = just.c
        val height = just.d
        // onSuccessTask returns a task that also fails when detection fails, so
        // ScanFailureListener receives failures from either step.
        task.onSuccessTask(
            a5.b_2(scanner, width, height)
        ).addOnSuccessListener(
            SuccessListener(DispatchLambda(29, this, imageProxy))
        ).addOnFailureListener(
            ScanFailureListener(this, imageProxy)
        )
    }
}
