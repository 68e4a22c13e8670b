/*
 * Interface for objects that expose a java.lang.reflect.Type through getType.
 */
package app.types;

import java.lang.reflect.Type;

public interface TypeProvider {

    Type getType();

}
