package app.flow2

import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable

/** The state of a module activity's screen scaffold (its drawer and snackbar host), kept across recompositions. */
@Composable
fun rememberScreenState(): ScaffoldState = rememberScaffoldState()
