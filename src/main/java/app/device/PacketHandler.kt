/*
 * Turns an incoming packet frame into application events chosen by its numeric type, reading the
 * frame's bytes as UTF-8 text or JSON as each type needs. Most types become a state event for the
 * data sender, but a connection request goes to the transfer listener instead. Device information
 * and time estimates are also written into the packet data holder, which must also be a
 * DeviceInfoStorage. Bundle frames are split, and each piece goes back through the same dispatch.
 */
package app.device

import android.util.Log
import capability.CapabilityInteractor
import app.contacts5.DisconnectionType
import app.format.units.Capability
import app.json.SupportHolder
import app.message.PacketFrame
import app.share.ui.ComposeHelpers
import app.transfer3.ConnectionRequestReceived
import app.transfer3.TransferEventListener
import app.transfer4.parseChunks
import app.transfer6.CapabilityPermissionResponse
import app.transfer6.CapabilitySaved
import app.transfer6.DataSenderRepository
import app.transfer6.DeviceIdReceived
import app.transfer6.DeviceInfoStorage
import app.transfer6.DeviceInformationReceived
import app.transfer6.DeviceNameReceived
import app.transfer6.Disconnect
import app.transfer6.KdtData
import app.transfer6.PacketDataHolder
import app.transfer6.PauseResume
import app.transfer6.PlayState
import app.transfer6.ProtocolVersionReceived
import app.transfer6.RemoteOperatorReceived
import app.transfer6.ResumeState
import app.transfer6.SmsHandlerResult
import app.transfer6.TimeEstimationResponseReceived
import app.transfer6.TimestampPacket
import app.transfer6.TransferEnd
import app.transfer6.TransferTimeUpdate
import com.zalrozo.migration.capabilities.time.TimeEstimationResponse
import com.zalrozo.migration.internal.data.model.DeviceInformation
import com.zalrozo.migration.internal.data.model.KDTData

class PacketHandler(
    capabilityInteractor: CapabilityInteractor,
    private val timeEstimationParser: JsonTimeEstimationParser,
    private val jsonParser: SupportHolder,
    private val packetDataHolder: PacketDataHolder
) {
    /**
     * Returns false only for an unknown top-level type and true otherwise, bundles included. A
     * null JSON result in types 1 and 2, an unknown key in type 8 or non-numeric text in type 106
     * throws out of this method.
     */
    suspend fun handlePackets(
        frame: PacketFrame,
        sender: DataSenderRepository,
        callback: TransferEventListener,
    ): Boolean {
        when (frame.type.toInt()) {
            // A bundle frame carries several frames that are handled one by one.
            93 -> {
                ComposeHelpers.parseChunks(frame).forEach {
                    // Each piece recurses, so a bundle nested in a bundle is flattened too. The
                    // returned flags are dropped, so an unknown piece is only logged.
                    handlePackets(it, sender, callback)
                }
            }

            else -> {
                when (frame.type.toInt()) {
                    1 -> {
                        // The !! turns a null parse result into a NullPointerException, and the
                        // cast fails if the holder is not a DeviceInfoStorage; the information is
                        // stored before any event goes out.
                        val information = jsonParser.fromJson(
                            DeviceInformation::class.java,
                            String(frame.data, Charsets.UTF_8)
                        )!!
                        (packetDataHolder as DeviceInfoStorage).saveDeviceInformation(information)
                        // Type 1 reports to the transfer listener, while type 2 below stores the
                        // same kind of payload but reports to the sender.
                        callback.onEvent(ConnectionRequestReceived(information))
                    }

                    2 -> {
                        val information = jsonParser.fromJson(
                            DeviceInformation::class.java,
                            String(frame.data, Charsets.UTF_8)
                        )!!
                        (packetDataHolder as DeviceInfoStorage).saveDeviceInformation(information)
                        sender.handleStateEvent(DeviceInformationReceived(information))
                    }

                    3 -> sender.handleStateEvent(ResumeState.INSTANCE)
                    // Types 90, 103, 98 and 99 take their text from frame.encode() rather than
                    // frame.data, decoded as UTF-8.
                    90 -> sender.handleStateEvent(
                        DeviceNameReceived(frame.encode().toString(Charsets.UTF_8))
                    )

                    103 -> sender.handleStateEvent(
                        ProtocolVersionReceived(frame.encode().toString(Charsets.UTF_8))
                    )

                    98 -> sender.handleStateEvent(
                        DeviceIdReceived(frame.encode().toString(Charsets.UTF_8))
                    )

                    99 -> sender.handleStateEvent(
                        RemoteOperatorReceived(frame.encode().toString(Charsets.UTF_8))
                    )

                    // The receiver's time estimate is stored, as the device information is,
                    // where the dashboard's capability selection reads it.
                    118 -> {
                        // Parses with the JSON holder carried by the time estimation parser, not
                        // this class's own jsonParser.
                        val details = timeEstimationParser.jsonParser.fromJsonList(
                            TimeEstimationResponse.Detail::class.java,
                            String(frame.data, Charsets.UTF_8)
                        )
                        (packetDataHolder as DeviceInfoStorage).saveTimeEstimations(details)
                        sender.handleStateEvent(TimeEstimationResponseReceived(details))
                    }

                    // Non-numeric text makes toLong throw NumberFormatException; the text "42"
                    // becomes 42L.
                    106 -> sender.handleStateEvent(
                        TimestampPacket(
                            String(frame.data, Charsets.UTF_8).toLong()
                        )
                    )

                    5 -> sender.handleStateEvent(
                        CapabilityPermissionResponse(
                            jsonParser.fromJsonList(String::class.java, String(frame.data, Charsets.UTF_8))
                                .map {
                                    // Unknown keys map to Capability.UNKNOWN, so the list keeps
                                    // its length: a known key followed by an unknown one gives
                                    // that capability followed by UNKNOWN.
                                    Capability.findByKey(it)
                                        ?: Capability.UNKNOWN
                                }
                        )
                    )

                    4 -> {
                        sender.handleStateEvent(Disconnect(DisconnectionType.MANUAL))
                    }

                    53 -> {
                        sender.handleStateEvent(
                            SmsHandlerResult(
                                runCatching {
                                    // Only "0" and "1" have a meaning here. "2" throws the error
                                    // below and "abc" throws NumberFormatException, and
                                    // runCatching turns both into false.
                                    when (val value = String(frame.data, Charsets.UTF_8).toInt()) {
                                        0 -> false
                                        1 -> true
                                        else -> throw IllegalAccessError("$value can't be convert into boolean!")
                                    }
                                }.getOrDefault(false)
                            )
                        )
                    }

                    7 -> sender.handleStateEvent(
                        TransferEnd(true)
                    )

                    112 ->
                        sender.handleStateEvent(
                            TransferTimeUpdate(String(frame.data, Charsets.UTF_8))
                        )

                    // Unlike type 5, an unknown key is not mapped to UNKNOWN here; the !! throws
                    // instead.
                    8 -> sender.handleStateEvent(
                        CapabilitySaved(
                            Capability.findByKey(
                                String(frame.data, Charsets.UTF_8)
                            )!!
                        )
                    )

                    94 -> {
                        sender.handleStateEvent(PlayState.Paused)
                    }

                    110 -> {
                        sender.handleStateEvent(
                            KdtData(
                                jsonParser.fromJsonList(KDTData::class.java, String(frame.data, Charsets.UTF_8))
                            )
                        )
                    }

                    // Only the exact text "1" gives true; "0", "01" or an empty payload give
                    // false.
                    92 -> {
                        sender.handleStateEvent(
                            PauseResume(String(frame.data, Charsets.UTF_8) == "1")
                        )
                    }

                    // Types 91 and 0 send no event but still count as handled.
                    91,
                    0 -> {
                    }

                    else -> {
                        // Unknown types are logged under the tag ContentValues, for example "57 is
                        // not handled!", and reported as unhandled.
                        Log.e(
                            "ContentValues",
                            frame.type.toInt().toString() + " is not handled!"
                        )
                        return false
                    }
                }
            }
        }
        return true
    }
}
