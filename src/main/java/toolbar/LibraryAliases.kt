package toolbar

// Library classes under the names that the callers in this package import.
typealias MenuItemClickHandler = androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener
