/*
 * Carries an untyped list as a ServiceResult for required permissions.
 */
package app.transfer3

data class PermissionRequired(val data: ArrayList<*>) : ServiceResult()
