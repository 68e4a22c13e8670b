package app.activity

import androidx.activity.ComponentActivity

/**
 * What `by viewModels()` hands ViewModelLazy from the activity (the compiled lambdas, one class):
 * kind 5 its view model store, kind 4 its default view model factory.
 */
class ViewModelOwnerSupplier<T>(private val activity: ComponentActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        5 -> activity.viewModelStore
        else -> activity.defaultViewModelProviderFactory
    } as T
}
