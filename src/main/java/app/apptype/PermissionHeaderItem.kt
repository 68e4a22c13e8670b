/*
 * A header entry with an Int header, a grant-all flag (default true) and a header type (default
 * REQUIRED).
 */
package app.apptype

data class PermissionHeaderItem(
    val header: Int,
    val isGrantAllEnabled: Boolean = true,
    val headerType: HeaderType = HeaderType.REQUIRED,
) : ActionMarker()
