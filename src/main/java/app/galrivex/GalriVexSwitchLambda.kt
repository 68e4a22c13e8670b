package app.galrivex

import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import kotlinx.coroutines.launch

/**
 * The network choice's action after a data pack's purchase (PurchaseStateHandler, kind 0), run
 * after the interstitial or at once: the share's data check again, which now finds the bought data.
 */
internal class GalriVexSwitchLambda(private val viewModel: GalriVexViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { viewModel.purchaseDataCheck() }
    }
}
