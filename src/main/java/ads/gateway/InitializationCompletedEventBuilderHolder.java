/*
 * Wraps one InitializationCompletedEventRequestBuilder in a public final field that the
 * constructor sets once.
 */
package ads.gateway;

public final class InitializationCompletedEventBuilderHolder {
   public final InitializationCompletedEventRequestBuilder builder;

   public InitializationCompletedEventBuilderHolder(InitializationCompletedEventRequestBuilder builder) {
      super();
      this.builder = builder;
   }
}
