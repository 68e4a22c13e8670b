package app.navigation3

import android.app.Application
import android.net.Uri
import android.os.Bundle
import app.activation.request.ActivationRequest
import app.dialog.ConnectionStatus
import app.dialogs.config.AppTypeHolder
import app.mainfragment.ActionLambda
import app.navigation.Navigate
import app.screens.NavigationEffectFactory
import com.ramcosta.composedestinations.spec.Direction
import com.zalrozo.migration.connection.activationCode.data.local.ActivationCodeRequestDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The activation code dialog is opened on a route that its opener writes ("activation_code_dialog?
// code=..&state=.."); the dialog reads its arguments back through its own nav types.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationCodeRouteTest {

    private fun argumentsOf(event: Any?): ActivationCodeArgs {
        val uri = Uri.parse(((event as Navigate).destination as Direction).route)
        val bundle = Bundle()
        bundle.putString("code", uri.getQueryParameter("code"))
        val stateType = AppTypeHolder.featureTypeType
        stateType.put(bundle, "state", stateType.parseValue(uri.getQueryParameter("state")!!))
        return ActivationCodeDialogDestination.argsFrom(bundle)
    }

    @Test
    fun theStatusEffectsAndTheSendersRequestOpenTheDialogWithTheirCodeAndState() {
        assertEquals(ActivationCodeArgs("", ConnectionStatus.EXPIRED), argumentsOf(NavigationEffectFactory.VARIANT_17()))
        assertEquals(ActivationCodeArgs("", ConnectionStatus.IDLE), argumentsOf(NavigationEffectFactory.VARIANT_21()))

        val request = ActivationRequest(ActivationCodeRequestDto(482913, 1))
        assertEquals(ActivationCodeArgs("482913", ConnectionStatus.SENDER), argumentsOf(ActionLambda(request, 18)()))
    }
}
