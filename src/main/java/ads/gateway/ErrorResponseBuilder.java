/*
 * Protobuf-lite builder for the gateway error message. Its one setter detaches the instance with
 * copyOnWrite and then stores a fixed text reporting that the gateway response could not be
 * parsed.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.ErrorOuterClass$Error;

public final class ErrorResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public ErrorResponseBuilder() {
      super(ErrorOuterClass$Error.DEFAULT_INSTANCE);
   }

   public final void setParseErrorText() {
      this.copyOnWrite();
      ((ErrorOuterClass$Error)this.instance).setErrorText("ERROR: Could not parse response from gateway service");
   }
}
