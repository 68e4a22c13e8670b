/*
 * Wraps one InitializationRequestBuilder in a public final field set once by the constructor.
 */
package ads.gateway;

public final class ClientInfoBuilderHolder {
   public final InitializationRequestBuilder builder;

   public ClientInfoBuilderHolder(InitializationRequestBuilder builder) {
      super();
      this.builder = builder;
   }
}
