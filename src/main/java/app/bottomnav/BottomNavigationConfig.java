package app.bottomnav;

import app.navigationbar.NavigationConfig;

/**
 * Marker interface adding nothing to NavigationConfig.
 */
public interface BottomNavigationConfig extends NavigationConfig {
}
