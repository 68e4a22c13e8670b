/*
 * Wraps one DiagnosticEventBuilder in a public final field set once by the constructor.
 */
package ads.gateway;

public final class ConsentOptionBuilderHolder {
   public final DiagnosticEventBuilder builder;

   public ConsentOptionBuilderHolder(DiagnosticEventBuilder builder) {
      super();
      this.builder = builder;
   }
}
