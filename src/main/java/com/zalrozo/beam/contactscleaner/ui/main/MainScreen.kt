package com.zalrozo.beam.contactscleaner.ui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R

/**
 * The contacts cleaner's main menu: a back row, the loading indicator while contacts are read, and
 * the features (duplicates, incomplete, merge, manual cleanup, backup and restore) that the view
 * model lists; a click hands the feature's index to [onFeatureClick].
 */
@Composable
fun MainScreen(
    viewModel: MainViewModel,
    selectedTab: Int,
    isLoading: Boolean,
    onTabSelected: (Int) -> Unit,
    onFeatureClick: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.contacts_module),
            Modifier.fillMaxWidth().clickable { onBackClick() }.padding(16.dp),
        )
        if (isLoading || state.loading) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        }
        state.features.forEachIndexed { index, feature ->
            Row(
                Modifier.fillMaxWidth().clickable { onFeatureClick(index) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(painterResource(feature.icon), contentDescription = null, modifier = Modifier.size(32.dp))
                Text(feature.title, Modifier.padding(start = 16.dp))
            }
        }
    }
}
