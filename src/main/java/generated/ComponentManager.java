package generated;

import fy.ComponentHolder;

/**
 * A generated component whose bindings a view-model factory reads (Hilt's GeneratedComponent on
 * the view-model component); AppBindings implements it.
 */
public interface ComponentManager extends ComponentHolder {
}
