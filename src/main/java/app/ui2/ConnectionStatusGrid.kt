/*
 * Draws either one padded content slot inside a row or a two-column grid of four labelled
 * connection readings, depending on case. The four nullable constructor values change meaning with
 * case. In case 0 the first is the RowScope receiver, the second and third only signal leading and
 * trailing content by being non-null, and the fourth is the composable content. In every other
 * case all four are the strings shown for network, download, ping and upload.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.widgets.TextLabel
import com.brabedor.datatransferapp.filesharing.R

class ConnectionStatusGrid(private val case:Int, val networkData:Any?, val downloadData:Any?, val pingData:Any?, val uploadData:Any?) {
  @Composable operator fun invoke() {
    when(case) {
      // Content slot inside a row: takes the remaining width, padded on the sides that have leading/trailing content.
      0 -> with(networkData as RowScope) {
        // weight(1f) takes the width left after unweighted siblings; for example, with
        // downloadData non-null and pingData null, only start padding is applied.
        Box(Modifier.weight(1f).padding(start = if (downloadData != null) ContentHorizontalPadding else 0.dp, end = if (pingData != null) ContentHorizontalPadding else 0.dp)) {
          @Suppress("UNCHECKED_CAST")
          (uploadData as @Composable () -> Unit)()
        }
      }
      else -> {
        // The same 12.dp serves as both the row's vertical padding and the gap between labels in
        // each column.
        val spacing = 12.dp
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = spacing)) {
          // Weights 0.6 and 0.4 split the width 60:40, so a 300dp row minus 16dp of side padding
          // leaves 284dp, giving this column about 170dp.
          Column(Modifier.weight(0.6f), verticalArrangement = Arrangement.spacedBy(spacing)) {
            // These casts throw ClassCastException if a value is not a String, null included.
            TextLabel(R.drawable.ic_wifi_signals, stringResource(R.string.network), networkData as String, colorResource(R.color.blue_opt_10))
            TextLabel(R.drawable.ic_download, stringResource(R.string.download), downloadData as String, colorResource(R.color.orange_opt_10))
          }
          Column(Modifier.weight(0.4f), verticalArrangement = Arrangement.spacedBy(spacing)) {
            TextLabel(R.drawable.ic_ping, stringResource(R.string.ping), pingData as String, colorResource(R.color.green_opt_10))
            TextLabel(R.drawable.ic_upload, stringResource(R.string.upload), uploadData as String, colorResource(R.color.yellow_opt_10))
          }
        }
      }
    }
  }
}
