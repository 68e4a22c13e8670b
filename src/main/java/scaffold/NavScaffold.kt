package scaffold

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.screens.AppScaffold

/** A module activity's screen: its navigation host ([content]) inside a scaffold of [screenState] (app.ui.screens.AppScaffold). */
@Composable
fun NavScaffold(navController: NavHostController, screenState: ScaffoldState, content: @Composable () -> Unit) =
    AppScaffold(navController, screenState, content)
