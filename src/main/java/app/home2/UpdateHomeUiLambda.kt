/*
 * Replaces the home view model's itemsState value with the given list of rows.
 */
package app.home2

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

class UpdateHomeUiLambda(private val homeVM: HomeVM) {
    fun run(data: List<HomeRow>) {
        val type = HomeVM.mediaPermission
        homeVM.itemsState.value = data
    }
}
