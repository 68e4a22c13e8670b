package app.bottomnav;

import android.content.Context;

import com.brabedor.datatransferapp.filesharing.R;

import com.google.android.material.navigation.NavigationBarItemView;

public final class BottomNavItemStyle extends NavigationBarItemView {
  @Override
  public int getItemDefaultMarginResId() {
    return R.dimen.design_bottom_navigation_margin;
  }

  @Override
  public int getItemLayoutResId() {
    return R.layout.design_bottom_navigation_item;
  }

  /**
   * Passes the context to the base; the overrides pick the bottom-navigation item layout and margin.
   */
  protected BottomNavItemStyle(Context context) {
    super(context);
  }
}
