package screen

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

/** The state of a module activity's screen scaffold, kept across recompositions (app.flow2.rememberScreenState). */
@Composable
fun rememberScreenState(): ScaffoldState = app.flow2.rememberScreenState()
