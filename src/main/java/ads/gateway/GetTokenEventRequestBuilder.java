/*
 * Protobuf-lite builder for the get-token event request message; it starts from that message's
 * default instance and adds no setters.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.GetTokenEventRequestOuterClass$GetTokenEventRequest;

public final class GetTokenEventRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public GetTokenEventRequestBuilder() {
      super(GetTokenEventRequestOuterClass$GetTokenEventRequest.DEFAULT_INSTANCE);
   }
}
