/*
 * Adapts ConsentVM.onEvent to a function type, forwarding each event unchanged.
 */
package app.consent3

import com.zalrozo.network.information.ui.ui.consent.ConsentVM

class ConsentEventHandler(
    private val vm: ConsentVM
) : (ConsentEvent) -> Unit {

    override fun invoke(event: ConsentEvent) {
        vm.onEvent(event)
    }
}
