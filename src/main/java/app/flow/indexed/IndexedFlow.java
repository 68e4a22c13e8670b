/*
 * Wraps an ApplicationFlow so that collecting it routes values through a ResponseMappingCollector.
 * That collector receives the downstream collector, the CapabilityInteractor and a variant number.
 * Index 0 gives variant 0, and every other index, negatives included, gives 1.
 */
package app.flow.indexed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.work.constraints.ApplicationFlow;

import coreapi.CapabilityInteractor;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {
    public final int index;
    public final CapabilityInteractor transform;
    public final Flow upstream;

    public IndexedFlow(ApplicationFlow upstream, CapabilityInteractor transform, int index) {
        this.index = index;
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.index) {
            case 0:
                result = this.upstream.collect(new ResponseMappingCollector(collector, this.transform, 0), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
            default:
                result = this.upstream.collect(new ResponseMappingCollector(collector, this.transform, 1), continuation);
                return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
        }
    }
}
