/*
 * Wraps one OperativeEventRequestBuilder in a public final field that the constructor sets once.
 */
package ads.gateway;

public final class OperativeEventRequestBuilderHolder {
   public final OperativeEventRequestBuilder builder;

   public OperativeEventRequestBuilderHolder(OperativeEventRequestBuilder builder) {
      super();
      this.builder = builder;
   }
}
