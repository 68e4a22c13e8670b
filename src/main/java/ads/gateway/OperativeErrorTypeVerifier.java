/*
 * Protobuf enum verifier: a number counts as in range exactly when OperativeErrorType.forNumber
 * gives a non-null constant for it.
 */
package ads.gateway;

import com.google.protobuf.Internal;

public final class OperativeErrorTypeVerifier implements Internal.EnumVerifier {
   public static final OperativeErrorTypeVerifier INSTANCE = new OperativeErrorTypeVerifier();

   @Override
   public boolean isInRange(int number) {
      return OperativeErrorType.forNumber(number) != null;
   }
}
