package lists

/** Marks the owner of a list whose items can be selected. */
interface ListSelectionListener

/** Marks the owner of a list whose items can be clicked. */
interface ListItemListener
