/*
 * Protobuf enum verifier: a number counts as in range exactly when ConsentType.forNumber gives a
 * non-null constant for it.
 */
package ads.gateway;

import com.google.protobuf.Internal;

public final class ConsentTypeVerifier implements Internal.EnumVerifier {
   public static final ConsentTypeVerifier INSTANCE = new ConsentTypeVerifier();

   @Override
   public boolean isInRange(int number) {
      return ConsentType.forNumber(number) != null;
   }
}
