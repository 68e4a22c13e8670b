/*
 * Implements Hilt's ServiceComponent alongside three injector interfaces. It keeps only a
 * reference to the app component and declares no providers.
 */
package app.di;

import battery.BatteryInjector;
import app.notification.NotificationInjector;
import fy.ComponentInjector;

public final class ViewModelComponent implements BatteryInjector, NotificationInjector, ComponentInjector, dagger.hilt.android.components.ServiceComponent {
        public final AppComponent singletonComponent;

        public ViewModelComponent(AppComponent appComponent) {
                this.singletonComponent = appComponent;
        }
}
