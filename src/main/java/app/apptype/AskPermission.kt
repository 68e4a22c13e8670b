/*
 * Wraps permission names as one request; the single-name constructor builds a one-element list.
 */
package app.apptype

data class AskPermission(val permissions: List<String>) : PermissionRequest {
    constructor(permission: String) : this(listOf(permission))
}
