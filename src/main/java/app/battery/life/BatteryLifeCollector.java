/*
 * Receives values from a flow and updates a BatteryLifeViewModel, with the fixed mode choosing the
 * handling. Mode 0 applies each value as phone brightness. Any other mode ignores the value and
 * rebuilds the suggestion list from the model's string resource and battery info.
 */
package app.battery.life;

import com.zalrozo.battery.optimizer.ui.life.BatteryLifeViewModel;

import app.ui.shared.ScreenComposablesKt;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BatteryLifeCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final BatteryLifeViewModel model;
    public final int mode;

    public BatteryLifeCollector(BatteryLifeViewModel batteryLifeViewModel, int mode) {
        this.mode = mode;
        this.model = batteryLifeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int mode = this.mode;
        BatteryLifeViewModel viewModel = this.model;
        switch (mode) {
            case 0:
                // Assumes a Number; intValue truncates, so 0.7f gives 0.
                int intValue = ((Number) obj).intValue();
                viewModel.getCurrentState().setPhoneBrightness(intValue);
                return Unit.INSTANCE;
            default:
                // Cleared first so repeated emissions replace the list rather than append to it.
                viewModel.getSuggestionItems().clear();
                Collection buildSystemSettings = ScreenComposablesKt.buildSystemSettings(viewModel.getStringResource(), viewModel.getBatteryInfo());
                viewModel.getSuggestionItems().addAll(buildSystemSettings);
                return Unit.INSTANCE;
        }
    }
}
