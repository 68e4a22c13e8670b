/*
 * Forwards each numeric value from a flow to the processing view model as a progress update. Every
 * mode takes the same path. emit converts the value with Number.floatValue, and updateProgress
 * then wraps it in a new SliderStateLambda with the fixed second argument 6 and passes it to
 * updateState. The mode only selects among identical branches.
 */
package processing;

import com.zalrozo.beam.contactscleaner.ui.processing.ProcessingViewModel;
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.ui.layout.SliderStateLambda;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressCollector implements FlowCollector {
    private final int mode;

    private final ProcessingViewModel model;

    public ProgressCollector(ProcessingViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    public final Object updateProgress(float progress) {
        BaseAdViewModel model = this.model;
        switch (this.mode) {
            case 0:
                model.updateState(new SliderStateLambda(progress, 6));
                return Unit.INSTANCE;
            case 1:
                model.updateState(new SliderStateLambda(progress, 6));
                return Unit.INSTANCE;
            default:
                model.updateState(new SliderStateLambda(progress, 6));
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Integer and double emissions are accepted too, because any Number is narrowed to
                // float; a value that is not a Number fails the cast.
                return updateProgress(((Number) value).floatValue());
            case 1:
                return updateProgress(((Number) value).floatValue());
            default:
                return updateProgress(((Number) value).floatValue());
        }
    }
}
