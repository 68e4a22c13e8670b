/*
 * Flow collector that turns each emitted value into a navigation call on the contact list
 * fragment's NavController. The mode fixed at construction decides whether values are read as
 * NavDirections or as a Uri.
 */
package contactlist;

import android.net.Uri;

import androidx.navigation.NavDirections;

import androidx.navigation.fragment.NavHostFragment;

import com.zalrozo.beam.contactscleaner.ui.contacts.ContactListFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ContactListCollector implements FlowCollector<Object> {
    public final int mode;
    public final ContactListFragment fragment;

    public ContactListCollector(ContactListFragment contactListFragment, int mode) {
        this.mode = mode;
        this.fragment = contactListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ContactListFragment contactListFragment = this.fragment;
        // Mode 0 navigates by destination object, any other mode by URI.
        switch (this.mode) {
            case 0:
                // A value of the wrong type throws ClassCastException out of emit, and that
                // exception ends the collection.
                NavDirections directions = (NavDirections) obj;
                NavHostFragment.findNavController(contactListFragment).navigate(directions);
                // Returns Unit without suspending, so the upstream flow goes on at once.
                return Unit.INSTANCE;
            default:
                Uri uri = (Uri) obj;
                NavHostFragment.findNavController(contactListFragment).navigate(uri);
                return Unit.INSTANCE;
        }
    }
}
