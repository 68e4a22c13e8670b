/*
 * Wraps an upstream flow so that, on collection, the downstream collector is handed to the
 * upstream inside an AdStateMapper built with the ad view model. The mapper gets mode 0 when
 * variant is 0 and mode 1 for every other value.
 */
package app.adstate.flow;

import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class AdStateFlow implements vy.Flow {
    /**
     * Only 0 is matched; any other value, negative ones included, falls to the default branch.
     */
    public final int variant;
    public final vy.Flow $upstream;
    public final BaseAdViewModel adViewModel;

    public AdStateFlow(vy.Flow flow, BaseAdViewModel baseAdViewModel, int i) {
        this.variant = i;
        this.$upstream = flow;
        this.adViewModel = baseAdViewModel;
    }

    @Override
    public final Object collect(vy.FlowCollector flowCollector, Continuation continuation) {
        int i = this.variant;
        vy.Flow flow = this.$upstream;
        BaseAdViewModel baseAdViewModel = this.adViewModel;
        // The variant picks which mapping the downstream collector is wrapped with.
        switch (i) {
            case 0: {
                Object collect = flow.collect(new AdStateMapper(flowCollector, baseAdViewModel, 0), continuation);
                // The suspension marker is returned as is so the coroutine can resume later. Any
                // other result means the upstream collect finished, and Unit is returned.
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect;
                }
                return Unit.INSTANCE;
            }
            default: {
                Object collect = flow.collect(new AdStateMapper(flowCollector, baseAdViewModel, 1), continuation);
                if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return collect;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
