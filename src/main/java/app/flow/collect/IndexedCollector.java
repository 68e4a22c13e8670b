/*
 * Wraps an upstream Flow so that collecting it sends every value through a MediaFlowTransformer
 * tagged with a variant number. The index given at construction picks that number: 0 to 3 pass
 * through unchanged, and any other value, negatives included, becomes 4. collect hands the
 * downstream collector to the transformer and then delegates to upstream.collect.
 */
package app.flow.collect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedCollector implements Flow {
    public final int index;
    public final Flow upstream;
    public IndexedCollector(Flow upstream, int index) {
        this.index = index;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.index) {
            case 0:
                result = this.upstream.collect(new MediaFlowTransformer(collector, 0), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            case 1:
                result = this.upstream.collect(new MediaFlowTransformer(collector, 1), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            case 2:
                result = this.upstream.collect(new MediaFlowTransformer(collector, 2), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            case 3:
                result = this.upstream.collect(new MediaFlowTransformer(collector, 3), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            default:
                result = this.upstream.collect(new MediaFlowTransformer(collector, 4), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
        }
    }
}
