package api

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The cloud backup's calls: a backup's download address and its upload, over the backend's service. */
class BackupApi(private val service: backupapi.BackupApi, private val baseUrl: String) {


    /** The account's devices with their cloud backups. */
    suspend fun getDevices(): List<com.zalrozo.beam.core.data.network.dto.DeviceDTO> = service.getDevices().deviceList

    fun getDownloadUrl(fileName: String): String = baseUrl + "backup/api/download.php?file_name=" + java.net.URLEncoder.encode(fileName, "UTF-8")

    suspend fun uploadBackup(userId: String, fileName: String, itemCount: Int, file: File) = service.uploadBackup(
        userId.toRequestBody("text/plain".toMediaType()),
        itemCount.toString().toRequestBody("text/plain".toMediaType()),
        MultipartBody.Part.createFormData("backup_file", fileName, file.asRequestBody("application/json".toMediaType())),
    )
}
