package app.backuprestore

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.screens.ScreenComposables

/**
 * Supplies the lazily resolved owner's default creation extras, or empty extras
 * when the owner has no default factory.
 */
class ViewModelExtrasLambda(
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val branch: Int,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = creationExtras()

    fun creationExtras(): CreationExtras {
        // The owner is resolved on each call, not at construction, so it can be supplied after
        // this object is created.
        val o = ScreenComposables.lazyOwner(ownerLazy)
        return if (o is HasDefaultViewModelProviderFactory) {
            o.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get empty extras rather than null.
            CreationExtras.Empty
        }
    }
}
