/*
 * Constructs an empty Bundle inside a suspend invoke that returns Unit.
 */
package contactlist

import android.os.Bundle

class EmptyBundleHandler() {
    suspend operator fun invoke() {
        Bundle()
    }

}
