package app.viewmodel

import androidx.lifecycle.ViewModelStoreOwner

/** The view model store owner that [owner] resolves to (a fragment's viewModels producer). */
fun resolveStoreOwner(owner: Lazy<*>): ViewModelStoreOwner = owner.value as ViewModelStoreOwner
