/*
 * Protobuf-lite builder for the ad player config response message; it starts from that message's
 * default instance and adds no setters of its own.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.AdPlayerConfigResponseOuterClass$AdPlayerConfigResponse;

public final class AdPlayerConfigResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public AdPlayerConfigResponseBuilder() {
      super(AdPlayerConfigResponseOuterClass$AdPlayerConfigResponse.DEFAULT_INSTANCE);
   }
}
