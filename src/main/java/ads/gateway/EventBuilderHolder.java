/*
 * Wraps one AdRequestBuilder in a public final field set by the constructor.
 */
package ads.gateway;

public final class EventBuilderHolder {
   public final AdRequestBuilder builder;

   public EventBuilderHolder(AdRequestBuilder builder) {
      super();
      this.builder = builder;
   }
}
