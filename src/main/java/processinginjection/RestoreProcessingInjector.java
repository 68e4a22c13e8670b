package processinginjection;

import com.zalrozo.beam.contactscleaner.ui.backuprestore.processing.RestoreContactsProcessingFragment;

/**
 * Injector of the restore's processing screen (Hilt's *_GeneratedInjector); FragmentComponent
 * implements it. The screen has no injected fields of its own (its base's are set by Hilt_BaseFragment).
 */
public interface RestoreProcessingInjector {
    default void inject(RestoreContactsProcessingFragment fragment) {}
}
