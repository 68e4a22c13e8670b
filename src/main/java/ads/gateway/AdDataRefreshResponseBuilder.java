/*
 * Protobuf-lite builder for the ad data refresh response message; it starts from that message's
 * default instance and adds no setters.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import gateway.v1.AdDataRefreshResponseOuterClass$AdDataRefreshResponse;

public final class AdDataRefreshResponseBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public AdDataRefreshResponseBuilder() {
      super(AdDataRefreshResponseOuterClass$AdDataRefreshResponse.DEFAULT_INSTANCE);
   }
}
