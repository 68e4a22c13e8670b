/*
 * Protobuf enum verifier: a number counts as in range exactly when ConsentValue.forNumber gives a
 * non-null constant for it.
 */
package ads.gateway;

import com.google.protobuf.Internal;

public final class ConsentValueVerifier implements Internal.EnumVerifier {
   public static final ConsentValueVerifier INSTANCE = new ConsentValueVerifier();

   @Override
   public boolean isInRange(int number) {
      return ConsentValue.forNumber(number) != null;
   }
}
