/*
 * Single shared idle status case with no state of its own.
 */
package app.status;

public final class IdleStatus extends StatusBase {
  public static final IdleStatus INSTANCE = new IdleStatus();
}
