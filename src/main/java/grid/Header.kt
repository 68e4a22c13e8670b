/*
 * Header settings keyed by an int id; fontSize and color have defaults, while fontFamily has none
 * and must be passed.
 */
package grid

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import app.otp.AppSyncService
import ui.colors.AppColors

data class Header (
    val id: Int,
    val fontSize: AppSyncService = AppSyncService.BODY_1,
    val color: Color = Color(AppColors.colorBlack.toULong()),
    val fontFamily: FontFamily
)
