/*
 * Builds the initialization-completed event request in protobuf-lite style, starting from the
 * message's default instance. Its two setters fill the dynamic and static device info
 * sub-messages. Each setter calls copyOnWrite and then hands the value to the message's own
 * setter.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.DynamicDeviceInfoOuterClass$DynamicDeviceInfo;
import gateway.v1.InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest;
import gateway.v1.StaticDeviceInfoOuterClass$StaticDeviceInfo;

public final class InitializationCompletedEventRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public InitializationCompletedEventRequestBuilder() {
      super(InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest.DEFAULT_INSTANCE);
   }

   public final void setDynamicDeviceInfo2(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
      // Detaching first matters: without copyOnWrite, the setter would modify the shared default
      // instance or a message already handed out by build.
      this.copyOnWrite();
      ((InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest)this.instance).setDynamicDeviceInfo(value);
   }

   public final void setStaticDeviceInfo2(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
      this.copyOnWrite();
      ((InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest)this.instance).setStaticDeviceInfo(value);
   }
}
