package app.datausage

import com.zalrozo.network.information.ui.ui.datausage.DataUsageViewModel
import com.zalrozo.network.information.ui.ui.networkinformation.NetworkInformationVM
import locale.AppLocale

class DataUsageActionLambda(
    private val viewModel: DataUsageViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when {
            kind == 0 -> launch()
            kind == 1 -> launch()
            else -> launch()
        }
    }

    private fun launch() {
        when {
            kind == 0 -> viewModel.onEvent(PopupScreenProvider)
            kind == 1 -> viewModel.onEvent(PopupScreenProvider)
            else -> {
                NetworkInformationVM.update(viewModel.sharedState)
                viewModel.applyLocale(AppLocale.DEFAULT)
            }
        }
    }
}
