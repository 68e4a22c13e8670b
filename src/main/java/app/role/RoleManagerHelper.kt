/*
 * Holds a Context as the implementation of SmsRoleManagerContract.
 */
package app.role

import android.content.Context

class RoleManagerHelper(
    val context: Context
) : SmsRoleManagerContract
