/*
 * Keeps five untyped slots whose meaning depends on the constructor used. The kind constructor
 * fills a lock with a map and a set. The five-service constructor stores an activation service
 * with device, Wi-Fi, configuration and JSON helpers. The three-argument constructor stores a
 * remote share service with a parser, dispatchers and a new progress flow, and the view
 * constructor stores a card with its button and texts. Each method casts slots to what its own
 * constructor stored: getCameras needs a kind outside 4 to 9, the QR methods need the five-service
 * constructor and the typed getters need the remote share one, and any other pairing fails on a
 * cast.
 */
package app.glue

import app.upload2.UploadProgressFlow
import dispatch.InstallRequestBuilder

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.zalrozo.common.ui.view.SvgRatingBar
import com.zalrozo.migration.connection.activationCode.data.local.QRCode
import com.google.android.material.card.MaterialCardView

import api.ActivationService
import app.config.ConfigurationHolder
import app.core.BuilderUtils
import app.device4.DeviceInfo
import app.json.SupportHolder
import app.logging.Logger
import app.core2.WifiInfoProvider
import sharing.remote.RemoteShareApi

import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CameraQrRepository {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null

    constructor(kind: Int) {
        when (kind) {
            // kinds 4 to 9 start with every field unset
            4, 5, 6, 7, 8, 9 -> {}
            else -> {
                // first serves only as the monitor that getCameras locks while it reads the map in
                // second.
                first = Any()
                second = LinkedHashMap<String, Any?>()
                third = HashSet<Any?>()
            }
        }
    }

    constructor(
        apiService: ActivationService,
        deviceInfoProvider: DeviceInfo,
        networkHelper: WifiInfoProvider,
        transferConfigurationProvider: ConfigurationHolder,
        jsonParser: SupportHolder
    ) {
        first = apiService
        second = deviceInfoProvider
        third = networkHelper
        fourth = transferConfigurationProvider
        fifth = jsonParser
    }

    /**
     * The remote share's upload (MultipartUploadLambda, ParseResponseLambda): the service it posts
     * to, the parser of its answers, the dispatchers it runs on and the body's progress.
     */
    constructor(
        remoteService: RemoteShareApi,
        jsonParser: SupportHolder,
        dispatchers: InstallRequestBuilder
    ) {
        first = remoteService
        third = dispatchers
        fourth = jsonParser
        fifth = UploadProgressFlow()
    }

    /**
     * Each getter casts on every call, so it throws unless the remote share constructor filled its
     * slot.
     */
    val target: RemoteShareApi get() = first as RemoteShareApi
    val config: SupportHolder get() = fourth as SupportHolder
    val dispatchers: InstallRequestBuilder get() = third as InstallRequestBuilder
    val source: UploadProgressFlow get() = fifth as UploadProgressFlow

    constructor(
        cardView: MaterialCardView,
        qrCodeButton: AppCompatImageButton,
        linkTextView: TextView,
        progressIndicator: SvgRatingBar?,
        errorTextView: TextView?
    ) {
        first = cardView
        second = qrCodeButton
        third = linkTextView
        fourth = progressIndicator
        fifth = errorTextView
    }

    /**
     * Copies the values under the lock into a new insertion-ordered set that callers can iterate
     * without the lock; equal values merge, so x, y, x gives {x, y}.
     */
    fun getCameras(): LinkedHashSet<Any?> =
        synchronized(first!!) {
            LinkedHashSet((second as Map<*, *>).values)
        }

    fun parseQrCode(qrCode: String): QRCode {
        val jsonParser = fifth as SupportHolder
        return jsonParser.fromJson(QRCode::class.java, qrCode) as QRCode
    }

    /**
     * The device name joins manufacturer and model with one space, so M and X give "M X";
     * sessionId may be null and goes into the payload unchanged.
     */
    fun generateQrCode(sessionId: String?, version: String, module: String): String {
        val networkHelper = third as WifiInfoProvider
        val ipAddress = networkHelper.localIpAddress()
        val deviceInfoProvider = second as DeviceInfo
        val transferConfigurationProvider = fourth as ConfigurationHolder
        val localTransferWifiProtocolVersion =
            transferConfigurationProvider.configuration.localTransferWifi.protocolVersion
        val deviceName = BuilderUtils.concat(
            deviceInfoProvider.getManufacturer(),
            " ",
            deviceInfoProvider.getModel()
        )
        val is5GHzAvailable = networkHelper.is5GHz()
        val qrCode = QRCode(
            ipAddress,
            "android",
            "LOCAL_WIFI",
            localTransferWifiProtocolVersion,
            version,
            deviceName,
            sessionId,
            module,
            is5GHzAvailable
        )
        // Serialized with the same holder that parseQrCode reads with.
        return (fifth as SupportHolder).toJson2(qrCode)
    }
}
