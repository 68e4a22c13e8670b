/*
 * Creates one nav type for ReceiverConnectionData at class load and passes in a ClassTypeInfo for
 * that class. Every reference reads the same static instance.
 */
package app.dialogs.config;

import com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData;

import serialization.ClassTypeInfo;

public abstract class ReceiverConnectionHolder {
    public static final ReceiverConnectionDataNavType receiverConnectionType;
    static {
        receiverConnectionType = new ReceiverConnectionDataNavType(
                new ClassTypeInfo(ReceiverConnectionData.class)
        );
    }
}
