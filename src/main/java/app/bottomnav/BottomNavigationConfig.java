/*
 * Marker interface that adds nothing to the navigation bar's item-selected listener callback.
 */
package app.bottomnav;

import com.google.android.material.navigation.NavigationBarView;

public interface BottomNavigationConfig extends NavigationBarView.OnItemSelectedListener {
}
