/*
 * Contract for anything that reports a java.lang.reflect.Type through getType.
 */
package app.reflect;

import java.lang.reflect.Type;

public interface TypeProvider {
  Type getType();
}
