/*
 * Builds the error data attached to an operative event, in protobuf-lite style, starting from the
 * default instance. Its two setters fill the error type and the free-text message.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.OperativeEventRequestOuterClass$OperativeEventErrorData;

public final class OperativeEventErrorDataBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public OperativeEventErrorDataBuilder() {
      super(OperativeEventRequestOuterClass$OperativeEventErrorData.DEFAULT_INSTANCE);
   }

   public final void setErrorType2(OperativeErrorType value) {
      // Every write is preceded by copyOnWrite, so a built or default message is never changed in
      // place.
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventErrorData)this.instance).setErrorType(value);
   }

   public final void setMessage2(String value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventErrorData)this.instance).setMessage(value);
   }
}
