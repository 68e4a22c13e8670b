/*
 * Lays out bottom-navigation item views in one horizontal row and gives each visible child an
 * exact width. onMeasure picks one of two modes. In shifting mode the selected item is wider and
 * the other items share the rest of the width. In fixed mode every visible item gets an equal
 * width capped at the active maximum. The chosen widths go into a five-slot array indexed by child
 * position. onLayout then places the children left to right, or right to left under RTL, using the
 * widths measured earlier. Gone children get zero width and take no space. The width bounds come
 * from dimension resources read once in the constructor.
 */
package app.bottomnav;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.brabedor.datatransferapp.filesharing.R;

import app.navigationbar.BaseNavigationMenuView;
import app.view.NavigationMenu;

public final class BottomNavigationMenuView extends BaseNavigationMenuView {
  private boolean itemHorizontalTranslationEnabled;
  private final int inactiveItemMaxWidth;
  private final int inactiveItemMinWidth;
  private final int activeItemMaxWidth;
  private final int activeItemMinWidth;
  /**
   * Scratch widths per child index, refilled on every measure pass and read back when the children
   * are measured; it has five slots.
   */
  private final int[] tempChildWidths;

  public BottomNavigationMenuView(Context context) {
    super(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
    params.gravity = 17;
    this.setLayoutParams(params);
    // Width bounds are fixed at construction, so measure passes never reread resources.
    Resources resources = this.getResources();
    this.inactiveItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
    this.inactiveItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
    this.activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
    this.activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    this.tempChildWidths = new int[5];
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int childCount = this.getChildCount();
    int width = right - left;
    int height = bottom - top;
    int used = 0;

    for (int i = 0; i < childCount; ++i) {
      View child = this.getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        // Under RTL the row is mirrored: each child ends where the previous one began, counting
        // from the right edge.
        if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
          int childRight = width - used;
          child.layout(childRight - child.getMeasuredWidth(), 0, childRight, height);
        } else {
          child.layout(used, 0, child.getMeasuredWidth() + used, height);
        }

        // The offset grows only for visible children, so gone items leave no gap.
        used += child.getMeasuredWidth();
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    NavigationMenu menu = this.getMenu();
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int visibleCount = this.countVisibleChildren();
    int childCount = this.getChildCount();
    int height = View.MeasureSpec.getSize(heightMeasureSpec);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    int labelVisibilityMode = this.getLabelVisibilityMode();
    // -1 means automatic: shift only when more than three items are shown
    boolean shifting = labelVisibilityMode == -1 ? visibleCount > 3 : labelVisibilityMode == 0;
    int[] childWidths = this.tempChildWidths;

    if (shifting && this.itemHorizontalTranslationEnabled) {
      // The selected position must index an existing child, because its visibility is read
      // straight away.
      View activeChild = this.getChildAt(this.getSelectedItemPosition());
      int activeItemWidth = this.activeItemMinWidth;
      if (activeChild.getVisibility() != View.GONE) {
        activeChild.measure(View.MeasureSpec.makeMeasureSpec(this.activeItemMaxWidth, View.MeasureSpec.AT_MOST), heightSpec);
        activeItemWidth = Math.max(activeItemWidth, activeChild.getMeasuredWidth());
      }

      // The inactive count comes from visible children, not from menu item count.
      int inactiveCount = visibleCount - (activeChild.getVisibility() != View.GONE ? 1 : 0);
      // Example: width 361, three visible inactive items, inactive min 80, active measured 120 and
      // active max 168 give activeWidth = min(361 - 240, 120) = 120. inactiveWidth is 241,
      // inactiveItemWidth is 80 and extra is 1.
      int activeWidth = Math.min(width - this.inactiveItemMinWidth * inactiveCount, Math.min(activeItemWidth, this.activeItemMaxWidth));
      int inactiveWidth = width - activeWidth;
      // The divisor falls back to 1 when no inactive child is visible, which avoids a division by
      // zero; extra then holds the whole remainder.
      int inactiveItemWidth = Math.min(inactiveWidth / (inactiveCount != 0 ? inactiveCount : 1), this.inactiveItemMaxWidth);
      int extra = inactiveWidth - inactiveCount * inactiveItemWidth;

      for (int i = 0; i < childCount; ++i) {
        if (this.getChildAt(i).getVisibility() != View.GONE) {
          int childWidth;
          if (i == this.getSelectedItemPosition()) {
            childWidth = activeWidth;
          } else {
            childWidth = inactiveItemWidth;
          }

          childWidths[i] = childWidth;
          // Leftover pixels go one each to the first visible children in index order, whether a
          // child is active or not.
          if (extra > 0) {
            childWidths[i] = childWidth + 1;
            --extra;
          }
        } else {
          childWidths[i] = 0;
        }
      }
    } else {
      // Example: width 362, three visible items and active max 168 give childWidth 120 and extra
      // 2, so the first two visible children get 121.
      int childWidth = Math.min(width / (visibleCount != 0 ? visibleCount : 1), this.activeItemMaxWidth);
      int extra = width - visibleCount * childWidth;

      for (int i = 0; i < childCount; ++i) {
        if (this.getChildAt(i).getVisibility() != View.GONE) {
          childWidths[i] = childWidth;
          if (extra > 0) {
            childWidths[i] = childWidth + 1;
            --extra;
          }
        } else {
          childWidths[i] = 0;
        }
      }
    }

    int totalWidth = 0;

    for (int i = 0; i < childCount; ++i) {
      View child = this.getChildAt(i);
      if (child.getVisibility() != View.GONE) {
        child.measure(View.MeasureSpec.makeMeasureSpec(childWidths[i], View.MeasureSpec.EXACTLY), heightSpec);
        // The measured width is also written back into the child's layout params.
        child.getLayoutParams().width = child.getMeasuredWidth();
        totalWidth += child.getMeasuredWidth();
      }
    }

    // The reported width is exactly the sum of the child widths, whatever the parent allowed; the
    // height is resolved against the parent's spec.
    this.setMeasuredDimension(
        View.resolveSizeAndState(totalWidth, View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY), 0),
        View.resolveSizeAndState(height, heightMeasureSpec, 0));
  }

  private int countVisibleChildren() {
    int count = 0;
    for (int i = 0; i < this.getChildCount(); ++i) {
      if (this.getChildAt(i).getVisibility() != View.GONE) {
        ++count;
      }
    }
    return count;
  }

  /**
   * Does not request layout itself; the next onMeasure reads the flag.
   */
  public void setItemHorizontalTranslationEnabled(boolean enabled) {
    this.itemHorizontalTranslationEnabled = enabled;
  }
}
