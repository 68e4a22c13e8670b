package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the graph that holds [fragment]. */
object NavControllerProvider {
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
