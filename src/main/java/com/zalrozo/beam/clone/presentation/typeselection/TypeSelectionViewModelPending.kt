// The part of TypeSelectionViewModel's init (moved unchanged, so that the rest of the view model
// builds) that collects the count of the applications a transfer has left to install: its
// collector (app.animation2.ApplicationCountCollector) reads them through the decompiled DAO query
// app.transfer2.AppRecordQuery and hands the count to an R8-merged collector of Compose's
// internals (androidx.compose.ui.platform.s3_2), which no library holds. It goes back into the
// init block once it compiles; until then this file stays in not-in-build.txt.
package com.zalrozo.beam.clone.presentation.typeselection

import app.animation2.ApplicationCountCollector
import launcher.CoroutineLauncher
import support.ViewModelScopes

internal fun TypeSelectionViewModel.collectApplicationCount() {
        CoroutineLauncher.launch(
            scope = ViewModelScopes.scopeOf(this),
            block = { ApplicationCountCollector(this@collectApplicationCount).collectCount(this) }
        )
}
