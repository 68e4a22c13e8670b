/*
 * Destination contract that also exposes an entry list, a parent, and an index map.
 */
package app.contract;

import java.util.LinkedHashMap;
import java.util.List;

public interface ScopeSpec extends Destination, AnimationData {
    List getEntries();

    AnimationData getParent();

    LinkedHashMap getIndex();
}
