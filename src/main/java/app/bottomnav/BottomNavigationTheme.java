/*
 * Marker interface that only inherits the navigation bar's item-reselected listener callback.
 */
package app.bottomnav;

import com.google.android.material.navigation.NavigationBarView;

public interface BottomNavigationTheme extends NavigationBarView.OnItemReselectedListener {
}
