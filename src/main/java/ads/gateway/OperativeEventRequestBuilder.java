/*
 * Builds an operative event request in protobuf-lite style, starting from the message's default
 * instance. Callers fill the identifiers, event type, campaign state, session counters and both
 * device info sub-messages through the setters. Every setter follows the same two steps:
 * copyOnWrite, then a cast of the builder's instance to the request type and a call to that
 * message's own setter. No order between setters is required; a later call to the same setter
 * replaces the earlier value.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.h0_2;

import gateway.v1.CampaignStateOuterClass$CampaignState;
import gateway.v1.DynamicDeviceInfoOuterClass$DynamicDeviceInfo;
import gateway.v1.OperativeEventRequestOuterClass$OperativeEventRequest;
import gateway.v1.SessionCountersOuterClass$SessionCounters;
import gateway.v1.StaticDeviceInfoOuterClass$StaticDeviceInfo;

public final class OperativeEventRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
   public OperativeEventRequestBuilder() {
      super(OperativeEventRequestOuterClass$OperativeEventRequest.DEFAULT_INSTANCE);
   }

   public final void setAdditionalData2(h0_2 value) {
      // copyOnWrite has to run first, so the value goes into a private copy and not into the
      // shared default instance or an earlier built request.
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setAdditionalData(value);
   }

   /**
    * Stores the campaign state as a nested message of the request.
    */
   public final void setCampaignState2(CampaignStateOuterClass$CampaignState value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setCampaignState(value);
   }

   /**
    * Same field as the initialization builder's dynamic device info, but written here into the
    * operative event request.
    */
   public final void setDynamicDeviceInfo3(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setDynamicDeviceInfo(value);
   }

   /**
    * The event id, like the additional data, impression opportunity id and tracking token, is
    * passed as h0_2.
    */
   public final void setEventId2(h0_2 value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setEventId(value);
   }

   public final void setEventType2(OperativeEventType value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setEventType(value);
   }

   public final void setImpressionOpportunityId2(h0_2 value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setImpressionOpportunityId(value);
   }

   public final void setSessionCounters2(SessionCountersOuterClass$SessionCounters value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setSessionCounters(value);
   }

   /**
    * The sid is the one identifier here that takes a plain String.
    */
   public final void setSid2(String value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setSid(value);
   }

   public final void setStaticDeviceInfo3(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setStaticDeviceInfo(value);
   }

   public final void setTrackingToken2(h0_2 value) {
      this.copyOnWrite();
      ((OperativeEventRequestOuterClass$OperativeEventRequest)this.instance).setTrackingToken(value);
   }
}
