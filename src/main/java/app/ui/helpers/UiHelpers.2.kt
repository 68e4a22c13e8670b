package app.ui.helpers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.activity.compose.BackHandler
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.apptype.AppTypeEnumSwitchMap
import app.apptype.PermissionItem
import app.apptype.PermissionStatus
import app.logging.CameraLogger
import app.ui.components.IconDimension
import app.ui.components.ResourceImage
import app.ui.components.ShowLoadingMessage
import app.ui.components.StyledText
import app.ui.dialog.ShowComposeDialog
import app.ui.drawable.StrokeStyle
import app.ui.screens.ShowContentBody
import app.ui.state.PermissionSettingsEvent
import app.pairing.ReceiverConnectionUiState
import app.ui.theme.AppFonts
import app.ui.theme.AppTheme
import app.ui3.WindowType
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R

abstract class UiHelpers {
    companion object{

        fun getPermissionItems(appType: AppType) : List<PermissionItem> {
            // maps an AppType ordinal to the case number of the generated `when` table
            val switchMap = AppTypeEnumSwitchMap.`$EnumSwitchMapping$0`
            // A new list is built on every call, one entry per permissionType, and every entry
            // starts as GRANT. Only the message strings depend on appType. Case numbers not listed
            // in a when fall through to the generic description.
            return listOf(
                    PermissionItem(
                        titleStringID = R.string.read_storage,
                        iconID = R.drawable.ic_permission_storage_access,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.read_storage_description_transfer
                            3 -> R.string.read_storage_description_storage
                            else -> R.string.read_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_STORAGE
                    ),
                    PermissionItem(
                        titleStringID = R.string.write_storage,
                        iconID = R.drawable.ic_permission_storage_access,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.write_storage_description_transfer
                            3 -> R.string.write_storage_description_storage
                            else -> R.string.write_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_STORAGE
                    ),
                    PermissionItem(
                        titleStringID = R.string.manage_storage,
                        iconID = R.drawable.ic_permission_storage_access,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.manage_storage_description_transfer
                            else -> R.string.manage_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.MANAGE_STORAGE
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_contacts,
                        iconID = R.drawable.ic_permission_read_contacts,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.read_contacts_description_trasnfer
                            4 -> R.string.read_contacts_description_cc
                            else -> R.string.read_contacts_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_CONTACT
                    ),
                    PermissionItem(
                        titleStringID = R.string.write_contacts,
                        iconID = R.drawable.ic_permission_read_contacts,
                        messageStringID = if(appType == AppType.CONTACTS) R.string.write_contacts_description_cc else R.string.write_contacts_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_CONTACT
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_calendar,
                        iconID = R.drawable.ic_permission_calendar,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.read_calendar_description_transfer
                            else -> R.string.read_calendar_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_CALENDAR
                    ),
                    PermissionItem(
                        titleStringID = R.string.write_calendar,
                        iconID = R.drawable.ic_permission_calendar,
                        messageStringID = R.string.write_calendar_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_CALENDAR
                    ),
                    PermissionItem(
                        titleStringID = R.string.default_sms_app,
                        iconID = R.drawable.ic_permission_sms,
                        messageStringID = R.string.default_sms_app_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.DEFAULT_SMS_APP
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_sms_mms,
                        iconID = R.drawable.ic_permission_sms,
                        messageStringID = R.string.permission_required_for_backing_up_sms_mms,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_SMS_MMS
                    ),
                    PermissionItem(
                        titleStringID = R.string.install_app,
                        iconID = R.drawable.ic_permission_install_app,
                        messageStringID = R.string.install_app_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.INSTALL_APP
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_call_logs,
                        iconID = R.drawable.ic_permission_call_logs,
                        messageStringID = R.string.permission_required_for_backing_up_call_logs,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_CALL_LOGS
                    ),
                    PermissionItem(
                        titleStringID = R.string.write_call_logs,
                        iconID = R.drawable.ic_permission_call_logs,
                        messageStringID = R.string.permission_required_for_restoring_call_logs,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.WRITE_CALL_LOGS
                    ),
                    PermissionItem(
                        titleStringID = R.string.location,
                        iconID = R.drawable.ic_permission_location,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2 -> R.string.location_description_transfer
                            5 -> R.string.location_settings_description_network
                            else -> R.string.location_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.LOCATION
                    ),
                    PermissionItem(
                        titleStringID = R.string.location_settings,
                        iconID = R.drawable.ic_permission_location,
                        messageStringID = when(switchMap[appType.ordinal]){
                            5 -> R.string.location_settings_description_network
                            else -> R.string.location_settings_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.LOCATION_SETTINGS
                    ),
                    PermissionItem(
                        titleStringID = com.ironsource.sdk.mediation.R.string.settings,
                        iconID = R.drawable.ic_permission_settings,
                        messageStringID = when(switchMap[appType.ordinal]){
                            1, 2, 6 -> R.string.settings_permission_description_transfer
                            else -> R.string.settings_permission_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.SETTINGS
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_pictures,
                        iconID = R.drawable.ic_permission_image,
                        messageStringID = R.string.read_pictures_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_PICTURES
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_video,
                        iconID = R.drawable.ic_permission_video,
                        messageStringID = R.string.read_video_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_VIDEO
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_audio,
                        iconID = R.drawable.ic_permission_audio_music,
                        messageStringID = R.string.read_audio_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_AUDIO
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_storage,
                        iconID = R.drawable.ic_permission_storage_access,
                        messageStringID = when(switchMap[appType.ordinal]){
                            3 -> R.string.read_storage_description_storage
                            else -> R.string.read_storage_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_PICTURES_VIDEOS
                    ),
                    PermissionItem(
                        titleStringID = R.string.push_notification,
                        iconID = R.drawable.ic_permission_notification,
                        messageStringID = when(switchMap[appType.ordinal]){
                            5 -> R.string.push_notification_description_network
                            else -> R.string.push_notification_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.PUSH_NOTIFICATIONS
                    ),
                    PermissionItem(
                        titleStringID = R.string.bluetooth,
                        iconID = R.drawable.ic_permission_bluetooth,
                        messageStringID = R.string.bluetooth_permission_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.BLUETOOTH_CONNECT
                    ),
                    PermissionItem(
                        titleStringID = R.string.usage_access,
                        iconID = R.drawable.ic_permission_usage_access,
                        messageStringID = when(switchMap[appType.ordinal]){
                            5 -> R.string.usage_access_description_network
                            else -> R.string.usage_access_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.ACTION_USAGE_ACCESS_SETTINGS
                    ),
                    PermissionItem(
                        titleStringID = R.string.read_phone_state,
                        iconID = R.drawable.ic_permission_phone_state,
                        messageStringID = when(switchMap[appType.ordinal]){
                            5 -> R.string.read_phone_state_permission_description_network
                            else -> R.string.read_phone_state_permission_description
                        },
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.READ_PHONE_STATE
                    ),
                    PermissionItem(
                        titleStringID = R.string.camera_permission,
                        iconID = R.drawable.ic_permission_camera,
                        messageStringID = R.string.camera_permission_description,
                        status = PermissionStatus.GRANT,
                        permissionType = PermissionType.CAMERA
                    )
                    )
        }

        @Composable
        fun ColumnScope.ShowNoLinkFound() {

            Column(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // No content description is given because the no-link text that follows carries
                // the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_warning_red),
                    contentDescription = null,
                    modifier = Modifier.size(72.dp),
                    tint = colorResource(R.color.color_dark_grey)
                )
                ExtraSmallSpacer()
                StyledText(
                    text = stringResource(R.string.no_link_found),
                    style = AppTheme.typography.body,
                    font = AppFonts.regular,
                    color = colorResource(R.color.color_dark_grey)
                )
            }
        }

        /**
         * Expects both rotations in 0..359. With those inputs, the +360 keeps the opposite-facing
         * difference non-negative before %, so the result is also 0..359. For example, source 90
         * and dest 270 give 180 when opposite-facing and 0 otherwise.
         */
        fun getRelativeImageRotation(destRotationDegrees: Int, sourceRotationDegrees: Int, isOppositeFacing: Boolean): Int {
            val result =
                if (isOppositeFacing) (sourceRotationDegrees - destRotationDegrees + 360) % 360
                else (sourceRotationDegrees + destRotationDegrees) % 360

            // The guard skips String.format entirely when debug logging is off for this tag.
            if (CameraLogger.isDebugEnabled("CameraOrientationUtil")) CameraLogger.debug("CameraOrientationUtil",
                String.format("getRelativeImageRotation: destRotationDegrees=%s, sourceRotationDegrees=%s, isOppositeFacing=%s, result=%s", destRotationDegrees, sourceRotationDegrees, isOppositeFacing, result), null)

            return result
        }

        fun createTextLayout(
            text: String,
            style: TextStyle,
            constraints: Constraints,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
            spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
            maxLines: Int = Int.MAX_VALUE
        ) : Paragraph {
            // Layout happens here, eagerly, with no placeholders. Text past maxLines is cut
            // without an ellipsis. The default of Int.MAX_VALUE places no line limit.
            return Paragraph(
                paragraphIntrinsics = ParagraphIntrinsics(
                    text = text,
                    style = style,
                    spanStyles = spanStyles,
                    placeholders = emptyList(),
                    density = density,
                    fontFamilyResolver = fontFamilyResolver
                ),
                constraints = constraints,
                maxLines = maxLines,
                ellipsis = false
            )
        }

        fun createRoundedDrawable(
            context: Context,
            cornerRadius: Float,
            stroke: StrokeStyle?,
            @ColorRes backgroundColorRes: Int?
        ): GradientDrawable {
            return GradientDrawable().apply {
                // With a null resource, no fill colour is set on the drawable.
                backgroundColorRes?.let {
                    setColor(ContextCompat.getColor(context, it))
                }
                setCornerRadius(cornerRadius)
                stroke?.let {
                    // Only the width comes from stroke, and it is truncated, so 1.8f becomes 1.
                    // The stroke colour is always color_gray_opaque_85.
                    setStroke(it.width.toInt(), ContextCompat.getColor(context, R.color.color_gray_opaque_85))
                }
            }
        }

        @Composable
        fun ShowWindowContent(
            windowType: WindowType,
            uiState: ReceiverConnectionUiState,
            onEvent: (PermissionSettingsEvent) -> Unit
        ) {
            val onTitleBarNavClick = { onEvent(PermissionSettingsEvent.Back) }
            // System back sends the same Back event as the lambda above.
            BackHandler(onBack = onTitleBarNavClick)
            val onRefreshClick = { onEvent(PermissionSettingsEvent.Retry) }

            ShowTitledPanel(
                modifier = Modifier,
                title = uiState.title,
                onRefreshClick = onRefreshClick,
                body = {
                    ShowContentBody(windowType, uiState)
                }
            )
            // The loading message and dialog come after the panel, and each appears only while its
            // state field is set or non-null.
            if (uiState.loading) ShowLoadingMessage()
            uiState.dialogConfiguration?.let { ShowComposeDialog(dialogConfiguration = it) }
        }

        // Writes the code point of a 4-byte sequence as a surrogate pair.
        fun decodeUtf8FourBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, charArray: CharArray, toIndex: Int) {
            // Rejects unless b2, b3 and b4 pass isNotUtf8ContinuationByte. Only the low nibble of
            // b1 is checked, so the caller must already know b1 is a four-byte lead. Because +
            // binds tighter than shl and shr, the middle test is ((b1 shl 28) + (b2 + 112)) shr
            // 30, which is nonzero outside U+10000..U+10FFFF. For example, F0 80 gives 0 + (-16),
            // so the shift yields -1 and the overlong form is rejected. F4 90 gives 0x40000000 +
            // 0, so the shift yields 1 and it is rejected as too large. F0 90 and F4 8F both give
            // 0 and pass.
            if (isNotUtf8ContinuationByte(b2) || ((b1.toInt() shl 28) + (b2 + 112) shr 30) != 0 || isNotUtf8ContinuationByte(b3) || isNotUtf8ContinuationByte(b4)) {
                throw IllegalArgumentException("Invalid UTF-8")
            }
            // Infix operators evaluate left to right, so each term is masked first and then
            // shifted. Example: F0 9F 98 80 gives 0x1F600.
            val codePoint = b1.toInt() and 0x7 shl 18 or (b2.toInt() and 0x3F shl 12) or (b3.toInt() and 0x3F shl 6) or (b4.toInt() and 0x3F)
            // This writes two chars, so charArray must have room at toIndex + 1. 0xD7C0 is 0xD800
            // - (0x10000 shr 10), which folds the 0x10000 offset into the high surrogate. Example:
            // 0x1F600 ushr 10 = 0x7D, giving high surrogate 0xD83D.
            charArray[toIndex] = ((codePoint ushr 10) + 0xD7C0).toChar()
            // Low surrogate takes the bottom 10 bits. Example: 0x1F600 and 0x3FF = 0x200, giving
            // 0xDE00.
            charArray[toIndex + 1] = ((codePoint and 0x3FF) + 0xDC00).toChar()
        }

        fun createRoundedCornerRadii(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            cornerRadius: CornerRadius
        ): RoundRect {
            val corner = CornerRadius(
                cornerRadius.x,
                cornerRadius.y
            )
            // All four corners share one radius. Pass unequal x and y in cornerRadius to get
            // elliptical corners.
            return RoundRect(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                topLeftCornerRadius = corner,
                topRightCornerRadius = corner,
                bottomRightCornerRadius = corner,
                bottomLeftCornerRadius = corner
            )
        }

        fun decodeUtf8ThreeBytes(b1: Byte, b2: Byte, b3: Byte, charArray: CharArray, toIndex: Int) {
            // Byte comparisons are signed, and continuation bytes run from -128 (0x80) to -65
            // (0xBF), so they order correctly against 0xA0.toByte(). After E0, b2 below A0 would
            // be an overlong form under U+0800. After ED, b2 at or above A0 would encode a
            // surrogate in D800..DFFF. Only these two leads get extra checks.
            if (isNotUtf8ContinuationByte(b2) ||
                (b1 == 0xE0.toByte() && b2 < 0xA0.toByte()) ||
                (b1 == 0xED.toByte() && b2 >= 0xA0.toByte()) ||
                isNotUtf8ContinuationByte(b3)) {
                throw IllegalArgumentException("Invalid UTF-8")
            }
            // Writes one char and never produces a surrogate pair. Example: E2 82 AC gives 0x2000
            // or 0x80 or 0x2C, which is 0x20AC.
            charArray[toIndex] = ((b1.toInt() and 0xF shl 12) or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)).toChar()
        }

        @Composable
        fun ShowClickableIcon(
            @StringRes contentDescResId: Int,
            @DrawableRes iconResId: Int,
            onClick: () -> Unit
        ) {
            // clickable comes before padding, so the padding sits inside the clickable area and
            // enlarges the touch target beyond the 20-size icon.
            Column(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(dimensionResource(R.dimen.dp_4)),
                verticalArrangement = Arrangement.Center
            ) {
                val tint = colorResource(R.color.color_gray_light)
                val colorFilter = ColorFilter.tint(tint)
                val size = IconDimension(20)
                val description = stringResource(contentDescResId)
                ResourceImage(
                    resId = iconResId,
                    contentDescription = description,
                    colorFilter = colorFilter,
                    size = size
                )
            }
        }

        fun decodeUtf8TwoBytes(b1: Byte, b2: Byte, charArray: CharArray, toIndex: Int) {
            // The comparison is signed, so ASCII bytes (0..0x7F) are positive and pass here.
            // Continuation bytes 80..BF and the overlong leads C0 and C1 are below 0xC2.toByte()
            // and are rejected.
            if (b1 < 0xC2.toByte()) {
                throw IllegalArgumentException("Invalid UTF-8: Illegal leading byte in 2 bytes utf")
            }
            if (isNotUtf8ContinuationByte(b2)) {
                throw IllegalArgumentException("Invalid UTF-8: Illegal trailing byte in 2 bytes utf")
            }
            // Example: C3 A9 gives (0x03 shl 6) or 0x29, which is 0xE9. The result is always in
            // 0x80..0x7FF.
            charArray[toIndex] = (b1.toInt() and 0x1F shl 6 or (b2.toInt() and 0x3F)).toChar()
        }

    }
}
