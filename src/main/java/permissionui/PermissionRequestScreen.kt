package permissionui

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.check.PermissionChecker
import app.role.RoleManagerHelper
import app.role.SmsRoleHandler
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import net.valnelor.OsVersionChecker
import permission.PermissionUi

/**
 * The permission request screen: the required and the other permissions that [appType]'s module
 * asks for, and a button that asks the system for all of them at once. When the system answers,
 * [onDone] receives every permission with whether it is granted now.
 */
@Composable
fun PermissionRequestScreen(
    requiredPermissions: List<PermissionType>,
    optionalPermissions: List<PermissionType>,
    appType: AppType,
    onDone: (List<PermissionUi>) -> Unit,
) {
    val context = LocalContext.current
    val permissions = requiredPermissions + optionalPermissions
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        val checker = PermissionChecker(context, SmsRoleHandler(context, RoleManagerHelper(context)), OsVersionChecker())
        onDone(permissions.map { PermissionUi(it, checker.isGranted(it)) })
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.required_permissions))
        requiredPermissions.forEach { Text(label(it)) }
        if (optionalPermissions.isNotEmpty()) {
            Text(stringResource(R.string.other_permissions))
            optionalPermissions.forEach { Text(label(it)) }
        }
        Button(onClick = { launcher.launch(permissions.flatMap { runtimePermissions(it) }.toTypedArray()) }) {
            Text(stringResource(R.string.permission_grant_all))
        }
    }
}

/** The permission's name as the screen lists it ("Read contact" for READ_CONTACT). */
private fun label(type: PermissionType): String =
    type.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }

/** The runtime permissions that grant [type], as PermissionChecker checks them; none for the others. */
private fun runtimePermissions(type: PermissionType): List<String> = when (type) {
    PermissionType.READ_STORAGE -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    PermissionType.WRITE_STORAGE -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    PermissionType.READ_CONTACT -> listOf(Manifest.permission.READ_CONTACTS)
    PermissionType.WRITE_CONTACT -> listOf(Manifest.permission.WRITE_CONTACTS)
    PermissionType.READ_CALENDAR -> listOf(Manifest.permission.READ_CALENDAR)
    PermissionType.WRITE_CALENDAR -> listOf(Manifest.permission.WRITE_CALENDAR)
    PermissionType.READ_CALL_LOGS -> listOf(Manifest.permission.READ_CALL_LOG)
    PermissionType.WRITE_CALL_LOGS -> listOf(Manifest.permission.WRITE_CALL_LOG)
    PermissionType.READ_SMS_MMS -> listOf(Manifest.permission.READ_SMS)
    PermissionType.READ_AUDIO -> listOf(Manifest.permission.READ_MEDIA_AUDIO)
    PermissionType.READ_VIDEO -> listOf(Manifest.permission.READ_MEDIA_VIDEO)
    PermissionType.READ_PICTURES -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
    PermissionType.READ_PICTURES_VIDEOS -> listOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
    PermissionType.READ_PHONE_STATE -> listOf(Manifest.permission.READ_PHONE_STATE)
    PermissionType.CAMERA -> listOf(Manifest.permission.CAMERA)
    PermissionType.LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    PermissionType.PUSH_NOTIFICATIONS -> listOf(Manifest.permission.POST_NOTIFICATIONS)
    else -> emptyList()
}
