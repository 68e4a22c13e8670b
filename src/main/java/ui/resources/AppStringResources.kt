/*
 * Binds a SupportHolder to StringResourceSource without adding members.
 */
package ui.resources

import app.json.SupportHolder

class AppStringResources (val stringResource:SupportHolder):
    StringResourceSource {

}
