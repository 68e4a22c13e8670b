/*
 * Supplies spacing and text size scales to Compose code as composition locals. provideSpacing and
 * provideTextSizes build a numbered table on each call and wrap it in a new local, and getSpacing
 * and getTextSizes read that local's current value. spacingValue instead reads spacingLocal, which
 * is created once.
 */
package dimension

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp
import app.sender.ui.ScreenActionLambda
import app.ui.common.ViewModelScopes
import app.ui.helpers.UiHelpers

object DimensionTokens {

    /**
     * Created once when the object initializes, unlike the per-call locals below.
     */
    val spacingLocal = UiHelpers.createDerivedState(ScreenActionLambda.sendAction)

    @Composable
    fun provideSpacing() : ProvidableCompositionLocal<RawDimenSp> {

        // p4 and p5 both resolve to this 5.dp, so the table has no 4.dp entry.
        val wantedValue = 5.dp
        val calculateValue = wantedValue

        // Steps run 1 dp apart up to p32 = 32.dp, then 2 dp apart from p33 = 36.dp to p50 = 70.dp,
        // then wider jumps up to p56 = 150.dp.
        val value = RawDimenSp(
            p1 = 1.dp, p2 = 2.dp, p3 = 3.dp, p4 = wantedValue, p5 = calculateValue,
            p6 = 6.dp, p7 = 7.dp, p8 = 8.dp, p9 = 9.dp, p10 = 10.dp, p11 = 11.dp, p12 = 12.dp, p13 = 13.dp, p14 = 14.dp, p15 = 15.dp, p16 = 16.dp,
            p17 = 17.dp, p18 = 18.dp, p19 = 19.dp, p20 = 20.dp, p21 = 21.dp, p22 = 22.dp, p23 = 23.dp, p24 = 24.dp, p25 = 25.dp, p26 = 26.dp, p27 = 27.dp, p28 = 28.dp,
            p29 = 29.dp, p30 = 30.dp, p31 = 31.dp, p32 = 32.dp, p33 = 36.dp, p34 = 38.dp, p35 = 40.dp, p36 = 42.dp, p37 = 44.dp, p38 = 46.dp, p39 = 48.dp, p40 = 50.dp, p41 = 52.dp,
            p42 = 54.dp, p43 = 56.dp, p44 = 58.dp, p45 = 60.dp, p46 = 62.dp,
            p47 = 64.dp, p48 = 66.dp, p49 = 68.dp, p50 = 70.dp, p51 = 80.dp, p52 = 90.dp, p53 = 100.dp, p54 = 130.dp, p55 = 140.dp, p56 = 150.dp,
        )

        // A new local is created on each call, so reading it yields this default value
        return UiHelpers.createDerivedState { value }
    }

    /**
     * The local is new on each call, so no enclosing provider can have bound it, and this returns
     * the table built above.
     */
    @Composable
    fun getSpacing(): RawDimenSp = provideSpacing().current

    @Composable
    fun provideTextSizes(): ProvidableCompositionLocal<DimenSp> {

        // Same steps as the spacing table through p50, each passed to ViewModelScopes.sp; p4 and
        // p5 both take 5, and there is no p51 onward.
        val value = DimenSp(
            p1 = ViewModelScopes.sp(1), p2 = ViewModelScopes.sp(2), p3 = ViewModelScopes.sp(3), p4 = ViewModelScopes.sp(5), p5 = ViewModelScopes.sp(5),
            p6 = ViewModelScopes.sp(6), p7 = ViewModelScopes.sp(7), p8 = ViewModelScopes.sp(8), p9 = ViewModelScopes.sp(9), p10 = ViewModelScopes.sp(10), p11 = ViewModelScopes.sp(11), p12 = ViewModelScopes.sp(12), p13 = ViewModelScopes.sp(13), p14 = ViewModelScopes.sp(14), p15 = ViewModelScopes.sp(15), p16 = ViewModelScopes.sp(16),
            p17 = ViewModelScopes.sp(17), p18 = ViewModelScopes.sp(18), p19 = ViewModelScopes.sp(19), p20 = ViewModelScopes.sp(20), p21 = ViewModelScopes.sp(21), p22 = ViewModelScopes.sp(22), p23 = ViewModelScopes.sp(23), p24 = ViewModelScopes.sp(24), p25 = ViewModelScopes.sp(25), p26 = ViewModelScopes.sp(26), p27 = ViewModelScopes.sp(27), p28 = ViewModelScopes.sp(28),
            p29 = ViewModelScopes.sp(29), p30 = ViewModelScopes.sp(30), p31 = ViewModelScopes.sp(31), p32 = ViewModelScopes.sp(32), p33 = ViewModelScopes.sp(36), p34 = ViewModelScopes.sp(38), p35 = ViewModelScopes.sp(40), p36 = ViewModelScopes.sp(42), p37 = ViewModelScopes.sp(44), p38 = ViewModelScopes.sp(46), p39 = ViewModelScopes.sp(48), p40 = ViewModelScopes.sp(50), p41 = ViewModelScopes.sp(52),
            p42 = ViewModelScopes.sp(54), p43 = ViewModelScopes.sp(56), p44 = ViewModelScopes.sp(58), p45 = ViewModelScopes.sp(60), p46 = ViewModelScopes.sp(62),
            p47 = ViewModelScopes.sp(64), p48 = ViewModelScopes.sp(66), p49 = ViewModelScopes.sp(68), p50 = ViewModelScopes.sp(70)
        )

        return UiHelpers.createDerivedState { value }
    }
    @Composable
    fun getTextSizes(): DimenSp = provideTextSizes().current

    /**
     * Unlike getSpacing, this reads the shared spacingLocal, so an enclosing provider of that
     * local can change the result.
     */
    val spacingValue: Spacing
        @Composable @ReadOnlyComposable
        get() = spacingLocal.current

}
