/*
 * Marker interface adding nothing to MessageLiteOrBuilder; DeveloperConsentOptionBuilder
 * implements it.
 */
package ads.gateway;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DeveloperConsentOptionOrBuilder extends MessageLiteOrBuilder {
}
