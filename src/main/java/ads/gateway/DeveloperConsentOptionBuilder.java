/*
 * Builds a developer consent option message in protobuf-lite style, starting from the default
 * instance. Every setter calls copyOnWrite and then delegates to the message's own setter.
 * getType2 reads the type straight from the current instance without copying.
 */
package ads.gateway;

import com.google.protobuf.GeneratedMessageLite;

import gateway.v1.DeveloperConsentOuterClass$DeveloperConsentOption;

public final class DeveloperConsentOptionBuilder extends GeneratedMessageLite.Builder implements DeveloperConsentOptionOrBuilder {
   public DeveloperConsentOptionBuilder() {
      super(DeveloperConsentOuterClass$DeveloperConsentOption.DEFAULT_INSTANCE);
   }

   public final ConsentType getType2() {
      return ((DeveloperConsentOuterClass$DeveloperConsentOption)this.instance).getType();
   }

   public final void setCustomType2(String value) {
      // copyOnWrite must come before the write, so the change lands on a private copy rather than
      // the shared default instance or a message already returned by build.
      this.copyOnWrite();
      ((DeveloperConsentOuterClass$DeveloperConsentOption)this.instance).setCustomType(value);
   }

   public final void setType2(ConsentType value) {
      this.copyOnWrite();
      ((DeveloperConsentOuterClass$DeveloperConsentOption)this.instance).setType(value);
   }

   public final void setValue2(ConsentValue value) {
      this.copyOnWrite();
      ((DeveloperConsentOuterClass$DeveloperConsentOption)this.instance).setValue(value);
   }
}
