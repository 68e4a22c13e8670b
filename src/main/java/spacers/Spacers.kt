package spacers

import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.brabedor.datatransferapp.filesharing.R

// A vertical gap as tall as the given dimension resource.
@Composable
fun VerticalSpacer(@DimenRes height: Int) {
    Spacer(Modifier.height(dimensionResource(height)))
}

// The usual small vertical gap between stacked texts.
@Composable
fun DefaultVerticalSpacer() {
    VerticalSpacer(R.dimen.small)
}
