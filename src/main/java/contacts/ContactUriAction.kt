/*
 * Adapts a contact into a no-argument action that parses the contact's uri string and hands the
 * resulting Uri to a callback.
 */
package contacts

import android.net.Uri
import com.brabedor.module.contactcleanupcore.models.Contact

private class ContactUriAction(
    private val contact: Contact,
    private val openContactUri: (Uri) -> Unit,
) : () -> Unit {
    override fun invoke() {
        openContactUri(
            Uri.parse(contact.uri),
        )
    }
}
