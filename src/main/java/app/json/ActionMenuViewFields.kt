package app.json

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView

// ActionMenuView keeps its menu callback and click listener in private fields without getters.

/** The menu builder callback set on this view, or null. */
fun ActionMenuView.menuBuilderCallback(): MenuBuilder.Callback? =
    ActionMenuView::class.java.getDeclaredField("mMenuBuilderCallback").let {
        it.isAccessible = true
        it.get(this) as MenuBuilder.Callback?
    }

/** The menu item click listener set on this view, or null. */
fun ActionMenuView.menuItemClickListener(): ActionMenuView.OnMenuItemClickListener? =
    ActionMenuView::class.java.getDeclaredField("mOnMenuItemClickListener").let {
        it.isAccessible = true
        it.get(this) as ActionMenuView.OnMenuItemClickListener?
    }
