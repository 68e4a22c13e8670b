package z2

import android.os.Environment
import android.os.StatFs

/** The bytes in use on this device's storage, which a cloud plan is sized to. */
object StorageInfo {
    private fun used(path: String): Long = runCatching { StatFs(path).run { totalBytes - availableBytes } }.getOrDefault(0L)

    @JvmStatic fun getInternalStorage(): Long = used(Environment.getDataDirectory().path)
    @JvmStatic fun getExternalStorage(): Long = used(Environment.getExternalStorageDirectory().path)
    @JvmStatic fun getStorageSize(): Long = getInternalStorage() + getExternalStorage()
}
