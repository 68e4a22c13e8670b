/*
 * One shared navigation type for SenderTransferringDataScreenArgs arguments, created once at class
 * load from that class's type info.
 */
package navigation;

import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenArgs;

import serialization.ClassTypeInfo;

public abstract class ScreenArgsKeys {
    public static final SenderTransferringDataNavType senderTransferringDataScreenArgsType = new SenderTransferringDataNavType(new ClassTypeInfo(SenderTransferringDataScreenArgs.class));

}
