/*
 * Nav result callback that re-sends the NetworkItem held in elementRef to the view model only when
 * the result wraps true; elementRef is read at invoke time.
 */
package app.galrivex

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import navresult.ResultState
import navresult.ValueWrapper

import kotlin.jvm.internal.Ref

internal class NavResultCallback(private val viewModel: GalriVexViewModel, private val elementRef: Ref.ObjectRef<NetworkItem>) : (ResultState) -> Unit {

    override fun invoke(navResult: ResultState) {
        if (navResult is ValueWrapper && navResult.value as Boolean) {
            viewModel.handleEvent(elementRef.element)
        }
    }
}
