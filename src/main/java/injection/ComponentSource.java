package injection;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Something that holds a generated Hilt component: the application, and each activity that
 * builds its activity component on first use. Hilt's own managers look the component up through
 * it.
 */
public interface ComponentSource extends GeneratedComponentManager<Object> {
}
