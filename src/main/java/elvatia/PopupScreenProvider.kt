package elvatia

/** Marks a holder of the strings that a screen's lists and popups are labelled with. */
interface PopupScreenProvider
