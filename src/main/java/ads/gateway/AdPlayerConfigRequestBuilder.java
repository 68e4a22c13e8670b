/*
 * Protobuf-lite builder for the ad player config request message; it starts from that message's
 * default instance and adds no setters.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest;

public final class AdPlayerConfigRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public AdPlayerConfigRequestBuilder() {
      super(AdPlayerConfigRequestOuterClass$AdPlayerConfigRequest.DEFAULT_INSTANCE);
   }
}
