package app.bottomnav;

import app.navigationbar.NavigationTheme;

/**
 * Marker interface adding nothing to NavigationTheme.
 */
public interface BottomNavigationTheme extends NavigationTheme {
}
