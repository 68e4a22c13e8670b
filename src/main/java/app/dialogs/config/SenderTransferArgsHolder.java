/*
 * Creates one nav type for SenderTransferScreenArgs at class load and gives it a ClassTypeInfo
 * that describes that class. The instance is shared through a static field.
 */
package app.dialogs.config;

import com.zalrozo.beam.share.presentation.transferring.sender.SenderTransferScreenArgs;

import serialization.ClassTypeInfo;

public abstract class SenderTransferArgsHolder {
    public static final SenderTransferScreenArgsNavType senderTransferArgsType;
    static {
        senderTransferArgsType = new SenderTransferScreenArgsNavType(
                new ClassTypeInfo(SenderTransferScreenArgs.class)
        );
    }
}
