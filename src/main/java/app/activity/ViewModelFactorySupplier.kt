package app.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/** The creation extras that `by viewModels()` hands ViewModelLazy: the activity's defaults. */
class ViewModelFactorySupplier(private val activity: ComponentActivity, private val kind: Int) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
