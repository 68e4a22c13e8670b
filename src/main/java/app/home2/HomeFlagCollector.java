/*
 * Collects flow values for the home view model and turns them into updates of its shared home
 * state. The mode fixed at construction picks the handling. Mode 0 takes result states and, when
 * one is Completed, runs the home initialisation with its item list on the IO dispatcher. Modes 1,
 * 2 and any other value take Boolean flags and write their inverse into the general, image or
 * video analyzing field. Each state write is a read-copy-compareAndSet loop on the provider's
 * MutableStateFlow, so a concurrent writer causes a retry rather than a lost update.
 */
package app.home2;

import com.zalrozo.beam.clutterfly.presentation.home.HomeVM;

import app.ui.shared.ScreenComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import storage.JsonPreferences;
import kotlinx.coroutines.BuildersKt;
import app.home3.ResultState;
import app.home3.Completed;

public final class HomeFlagCollector implements FlowCollector {
    /**
     * Set once by the creator; decides which branch both emit and handleFlag take.
     */
    private final int mode;

    private final HomeVM vm;

    public HomeFlagCollector(HomeVM vm, int mode) {
        this.mode = mode;
        this.vm = vm;
    }

    // Each mode stores the inverted flag in its own in-progress field of the home state.
    public final Object handleFlag(boolean flag) {
        HomeVM vm = this.vm;
        switch (this.mode) {
            case 1:
                {
                    // A true flag clears the in-progress field, and a false flag sets it.
                    boolean analyzing = !flag;
                    HomeScreenProvider store = vm.getHomeItemsProvider();
                    MutableStateFlow state = store.getState();
                    Object current;
                    HomeUiState uiState;
                    Boolean introEnabled;
                    // Mask 109 (0x6D) replaces only isAnalyzingInProgress and showScreenIntro. The
                    // intro shows only when the stored setting allows it and no analysis runs: a
                    // true flag with nothing stored gives analyzing false and intro true, while a
                    // false flag always hides the intro.
                    do {
                        current = state.getValue();
                        uiState = (HomeUiState) current;
                        // Read inside the loop so each retry uses the current stored intro
                        // setting; a missing value counts as true.
                        introEnabled = (Boolean) ((JsonPreferences) store.getStorage()).load(Boolean.class, "StorageHomeScreenIntro");
                    } while (!state.compareAndSet(current,
                            HomeUiState.copy$default(uiState, 0, analyzing, false, false,
                            (introEnabled != null ? introEnabled.booleanValue() : true) && !analyzing, false, false, 109)));
                    // Logged only when the flag marks analysis as finished.
                    if (!analyzing) {
                        vm.getEventLogger().logEvent("storage_scan_completed", java.util.Collections.emptyMap());
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    boolean analyzing = !flag;
                    MutableStateFlow state = vm.getHomeItemsProvider().getState();
                    Object current;
                    // Mask 123 (0x7B) keeps every field except isImageAnalyzingInProgress.
                    while (!state.compareAndSet(current = state.getValue(),
                            HomeUiState.copy$default((HomeUiState) current, 0, false, analyzing, false, false, false, false, 123))) {}
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean analyzing = !flag;
                    MutableStateFlow state = vm.getHomeItemsProvider().getState();
                    Object current;
                    // Mask 119 (0x77) keeps every field except isVideoAnalyzingInProgress.
                    while (!state.compareAndSet(current = state.getValue(),
                            HomeUiState.copy$default((HomeUiState) current, 0, false, false, analyzing, false, false, false, 119))) {}
                    return Unit.INSTANCE;
                }
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0:
                {
                    ResultState result = (ResultState) value;
                    Object outcome;
                    // Results other than Completed are ignored, and the emit finishes at once with
                    // Unit.
                    if (result instanceof Completed) {
                        List items = (List) ((Completed) result).getData();
                        HomeVM vm = this.vm;
                        // If the IO work suspends, COROUTINE_SUSPENDED is handed back so the
                        // collector resumes later; otherwise Unit is returned.
                        outcome = BuildersKt.withContext(vm.getDispatcher().getIo(), new HomeInitSuspend(vm, items), continuation);
                        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            outcome = Unit.INSTANCE;
                        }
                        if (outcome != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            outcome = Unit.INSTANCE;
                        }
                    } else {
                        outcome = Unit.INSTANCE;
                    }
                    return outcome;
                }
            case 1:
                // Modes 1, 2 and above unbox the value as Boolean, so a null value throws
                // NullPointerException.
                return handleFlag((Boolean) value);
            case 2:
                return handleFlag((Boolean) value);
            default:
                return handleFlag((Boolean) value);
        }
    }
}
