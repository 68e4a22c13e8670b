/*
 * Protobuf enum verifier: a number counts as in range exactly when OperativeEventType.forNumber
 * gives a non-null constant for it.
 */
package ads.gateway;

import com.google.protobuf.Internal;

public final class OperativeEventTypeVerifier implements Internal.EnumVerifier {
   public static final OperativeEventTypeVerifier INSTANCE = new OperativeEventTypeVerifier();

   @Override
   public boolean isInRange(int number) {
      return OperativeEventType.forNumber(number) != null;
   }
}
