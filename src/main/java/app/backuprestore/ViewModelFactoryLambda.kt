package app.backuprestore

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.screens.ScreenComposables

/**
 * Supplies the lazily resolved owner's default view model factory, falling back to
 * the fragment's own default factory.
 */
class ViewModelFactoryLambda(
    val fragment: Fragment,
    val ownerLazy: Lazy<ViewModelStoreOwner>,
    val branch: Int,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = viewModelFactory()

    fun viewModelFactory(): ViewModelProvider.Factory {
        // The owner is resolved only when a factory is requested, not when this object is built.
        val owner = ScreenComposables.lazyOwner(ownerLazy)
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        // An owner without a default factory falls back to the fragment's factory, so a non-null
        // factory is always returned.
        return hasFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
