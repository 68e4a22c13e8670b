/*
 * Pairs a Context with a RoleManagerHelper, which it exposes as SmsRoleManagerContract.
 */
package app.role

import android.content.Context

class SmsRoleHandler(
    val context: Context,
    smsRoleManager: RoleManagerHelper
) : SmsPermissionHandlerContract {
    val smsRoleManager: SmsRoleManagerContract = smsRoleManager
}
