package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController

/** A module activity's screen: its navigation host ([content]) inside a scaffold of [screenState]. */
@Composable
fun AppScaffold(navController: NavHostController, screenState: ScaffoldState, content: @Composable () -> Unit) {
    Scaffold(scaffoldState = screenState) { padding ->
        Box(Modifier.padding(padding)) {
            content()
        }
    }
}
