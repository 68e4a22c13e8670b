package backupapi

import com.zalrozo.beam.core.data.network.dto.desktop.PairWithDesktopDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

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
}

typealias DeviceInfoProvider = api.DeviceInfoProvider

/** What the pairing guide's steps read: the app's strings and this phone's name. */
class PairDeviceGuideItemsProvider(val stringResource: strings.StringResource, val deviceInfoProvider: api.DeviceInfoProvider)
