package onboarding

/** What a permission's consent step shows: its title, its description and its icon. */
class PermissionsState(val title: String, val description: String, val icon: Int)
