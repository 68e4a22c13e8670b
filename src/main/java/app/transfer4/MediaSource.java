/*
 * Contract with two loads: loadDevices takes an AllGrantedState, and loadItems is suspending,
 * taking a frame, an event sink and a mode.
 */
package app.transfer4;

import app.account.TransferMode2;
import app.message.PacketFrame;
import app.transfer3.TransferEventSink;

import kotlin.coroutines.Continuation;

public interface MediaSource {
    Object loadDevices(AllGrantedState allGrantedState);

    Object loadItems(PacketFrame packetFrame, TransferEventSink transferEventSink, TransferMode2 transferMode2, Continuation continuation);
}
