package id

/** The cleanup list that picked the contacts to delete (SelectionDataSharedViewModel.currentScreen, also named sourceScreen and source). */
enum class ScreenType {
    DUPLICATE_CONTACT_SCREEN,
    MANUAL_CONTACT_SCREEN,
    MERGE_CONTACT_SCREEN,
}
