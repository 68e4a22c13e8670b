package app.ui.compose2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import com.ramcosta.composedestinations.result.ResultBackNavigator

/**
 * The share's purchase dialog: what is bought ([subTitle], [purchasedData]) and its [price]; buying
 * sends true back to the screen that opened it, cancelling false.
 */
@Composable
fun ResultBackNavigator<Boolean>.showPurchaseResult(subTitle: String, purchasedData: String, price: String) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(subTitle)
        Text(purchasedData)
        Text(price)
        TextButton(onClick = { navigateBack(result = true) }) { Text(stringResource(R.string.buy_now)) }
        TextButton(onClick = { navigateBack(result = false) }) { Text(stringResource(R.string.cancel)) }
    }
}

/**
 * The share's available data dialog: the [data] available; continuing sends true back to the
 * screen that opened it, cancelling false.
 */
@Composable
fun ResultBackNavigator<Boolean>.showResultDialog(data: String) {
    Column(modifier = Modifier.padding(24.dp)) {
        Text(data)
        TextButton(onClick = { navigateBack(result = true) }) { Text(stringResource(R.string.lb_continue)) }
        TextButton(onClick = { navigateBack(result = false) }) { Text(stringResource(R.string.cancel)) }
    }
}
