/*
 * Graph for one activity's retained scope. From the app component it sets up eight cached
 * providers for services, plus a ninth for the retained lifecycle, and exposes several of them
 * through static getters. It builds a new ActivityComponent for each activity Hilt asks for. Every
 * component built this way shares these providers through self, so a service cached here is shared
 * by all of them.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import zx.ApplicationInjector;
import fy.ComponentInjector;

public final class ActivityRetainedComponent implements ApplicationInjector, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.android.components.ActivityRetainedComponent, ComponentInjector {
        /**
         * Lets the anonymous activity builder pass this component, since inside that builder this
         * means the builder.
         */
        public final ActivityRetainedComponent self;
        public Provider providerC;
        public Provider providerD;
        public Provider providerE;
        public Provider providerF;
        public Provider providerG;
        public Provider providerH;
        public Provider providerI;
        public Provider providerJ;
        /** The sender's repository (DataSenderRepository), one for the activity's retained scope. */
        public Provider senderRepositoryProvider;
        public final AppComponent singletonComponent;

        /**
         * Static getters exist for providers I, J, senderRepository, E, H, D and G; providers C
         * and F have none.
         */
        public static Provider getProviderI(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.providerI;
        }

        public static Provider getProviderJ(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.providerJ;
        }

        public static Provider getSenderRepositoryProvider(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.senderRepositoryProvider;
        }

        public static Provider getProviderE(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.providerE;
        }

        public static Provider getProviderH(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.providerH;
        }

        public static Provider getProviderD(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.providerD;
        }

        public static Provider getProviderG(ActivityRetainedComponent activityRetainedComponent) {
                return activityRetainedComponent.providerG;
        }

        public ActivityRetainedComponent(AppComponent appComponent) {
                this.self = this;
                this.singletonComponent = appComponent;
                // The ids do not follow field order: providerF gets 4 and providerG gets 3. Match
                // a field to its binding by the id, not by position.
                this.providerC = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 0));
                this.providerD = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 1));
                this.providerE = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 2));
                this.providerF = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 4));
                this.providerG = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 3));
                this.providerH = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 5));
                this.providerI = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 6));
                this.senderRepositoryProvider = DoubleCheck.provider(new AppServiceFactory(appComponent, this, 7));
                // Unlike the others, providerJ wraps a provider taken from the app component. If
                // that provider is already a DoubleCheck, DoubleCheck.provider returns it
                // unchanged; otherwise the first result is cached here for this retained
                // component.
                this.providerJ = DoubleCheck.provider(appComponent.sharedProvider);
        }

        /** Hilt's activity component manager builds each activity's component through this builder. */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
                return new dagger.hilt.android.internal.builders.ActivityComponentBuilder() {
                        // activity() must be called before build(). Otherwise this field is still
                        // null, and the ActivityComponent is built with a null activity.
                        private android.app.Activity activity;

                        @Override
                        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(android.app.Activity activity) {
                                this.activity = activity;
                                return this;
                        }

                        @Override
                        public dagger.hilt.android.components.ActivityComponent build() {
                                // Each build() call makes a new ActivityComponent that shares this
                                // retained component's providers.
                                return new ActivityComponent(singletonComponent, self, activity);
                        }
                };
        }

        /** The lifecycle that Hilt clears when the activity's retained scope ends. */
        @Override
        public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
                // The cast requires providerJ to yield an ActivityRetainedLifecycle; any other
                // type fails here with ClassCastException. Because providerJ is cached, every call
                // returns the same lifecycle object.
                return (dagger.hilt.android.ActivityRetainedLifecycle) providerJ.get();
        }
}
