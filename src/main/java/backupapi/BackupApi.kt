package backupapi

import com.zalrozo.beam.core.data.network.dto.desktop.PairWithDesktopDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import com.zalrozo.beam.core.data.network.dto.BackupDto

/** The backup's calls to the app's backend. */
interface BackupApi {
    /**
     * Pairs this phone ([deviceName]) with the desktop app that showed the QR code ([windowsId],
     * [deviceId], [localIpAddress], [ssid]) or the typed [activationCode].
     */
    @FormUrlEncoded
    @POST("desktop/api/pair_device.php")
    suspend fun pairWithDesktop(
        @Field("windows_id") windowsId: String?,
        @Field("device_id") deviceId: String?,
        @Field("local_ip_address") localIpAddress: String?,
        @Field("ssid") ssid: String?,
        @Field("activation_code") activationCode: String?,
        @Field("device_name") deviceName: String,
    ): PairWithDesktopDto

    /** The account's devices, each with its backups' counts, sizes and dates. */
    @retrofit2.http.GET("backup/api/devices.php")
    suspend fun getDevices(): com.zalrozo.beam.core.data.network.dto.DeviceResponseDTO

    /** Uploads a backup file of [itemCount] items for the user [userId]. */
    @Multipart
    @POST("backup/api/upload.php")
    suspend fun uploadBackup(
        @Part("user_id") userId: okhttp3.RequestBody,
        @Part("item_count") itemCount: okhttp3.RequestBody,
        @Part file: okhttp3.MultipartBody.Part,
    ): BackupDto
}

typealias DeviceInfoProvider = api.DeviceInfoProvider

/** What the pairing guide's steps read: the app's strings and this phone's name. */
class PairDeviceGuideItemsProvider(val stringResource: strings.StringResource, val deviceInfoProvider: api.DeviceInfoProvider)
