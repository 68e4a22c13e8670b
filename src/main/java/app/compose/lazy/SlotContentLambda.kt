package app.compose.lazy

import androidx.compose.runtime.Composer

/**
 * Item content slot: on each composition re-resolves the item's index by its key, renders
 * the item while it is still present, and registers an effect keyed by the item key.
 */
class SlotContentLambda(
    val holder: ItemContentCache,
    val state: ItemState,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same skip rule as the other content lambdas: the 0xb bits equal 2 and A() holds.
        if ((changed and 0xb) == 2 && (composer as Composer).A()) {
            composer.O()
        } else {
            var idx = state.index
            val provider = holder.contentProvider.invoke() as LazyItemProvider
            val count = provider.count
            val key = state.key
            // The cached index is tried first; the key lookup runs only when that index is out of
            // range or now holds another key. Example: the key cached at 5 now sits at 3, so
            // get(5) differs and indexOf gives 3.
            if (idx >= count || provider.get(idx) != key) {
                idx = provider.indexOf(key)
                // When the key is gone, state.index keeps its last known value.
                if (idx != -1) {
                    state.index = idx
                }
            }
            val shouldRenderItem = idx != -1
            val impl = composer as Composer
            impl.V(shouldRenderItem)
            val activeChanged = impl.h(shouldRenderItem)
            if (shouldRenderItem) {
                androidx.compose.foundation.lazy.layout.b_2.e(provider, holder.layout, idx, state.key, impl, 0)
            } else {
                impl.p(activeChanged)
            }
            impl.v()
            // The effect is keyed by the item key, so it restarts only when the key changes.
            k1.n0_2.a(key, k0.e0_2(state, 14), impl)
        }
    }
}
