package app.backuprestore

import androidx.lifecycle.ViewModelStore
import app.viewmodel.resolveStoreOwner

/** Supplies the view model store of the lazily resolved owner. */
fun viewModelStoreProvider(owner: Lazy<*>): () -> ViewModelStore = {
    resolveStoreOwner(owner).viewModelStore
}
