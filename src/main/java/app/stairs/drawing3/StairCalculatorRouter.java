/*
 * Dispatches drawing and calculation for stairs by reading the current StairType from the
 * SelectedStairStore singleton and calling the matching presenter or calculator. The nine
 * calculators are built once per router from the same view and reused, while the seven drawing
 * forms are created anew on every dispatchDraw call. The two dispatch methods group the types
 * differently, so a type's drawing form and its calculator need not share a group. A type matched
 * by no branch leaves both methods without any effect.
 */
package app.stairs.drawing3;

import app.calc.presenter.stairs.StringerStairsPresenter;
import app.stairs.calc.layout.StairCalculator2;
import app.stairs.calc.layout.StairLayoutPresenter;
import app.stairs.calc.layout.StringerCalculator;
import app.stairs.calc.layout.StringerStairCalculator;
import app.stairs.drawing2.AngledWinderStairForm;
import app.stairs.drawing2.LandingStairForm;
import app.stairs.drawing2.OneStringerStairForm;
import app.stairs.drawing2.QuarterTurnStairForm;
import app.stairs.drawing2.StairDrawPresenter;
import app.stairs.drawing2.TwoStageStairForm;
import app.stairs.drawing2.ZigzagWinderStairForm;
import app.stairs.geometry.StairGeometry;
import app.stairs.geometry.StairLayoutCalculator;
import app.stairs.geometry.StringerPresenter;
import app.stairs.geometry.WinderStairCalculator;
import app.stairs.inputs.StairInputs;
import app.ui.contract.InputView;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/** Routes stair actions to the matching presenter. */
public final class StairCalculatorRouter
{
    /**
     * Shared view handed to every calculator here and to each drawing form built in dispatchDraw.
     */
    private final InputView view;

    private final StringerStairsPresenter bowstringCalculator;

    private final StringerCalculator stringerCalculator;

    private final StairLayoutPresenter winderCalculator;

    private final StringerStairCalculator zigzagCalculator;

    private final StairCalculator2 winderZigzagCalculator;

    /**
     * Used for ONE_STRINGER_L and ONE_STRINGER_U calculations.
     */
    private final WinderStairCalculator oneStringerCalculator;

    private final StairLayoutCalculator oneStringerWinderCalculator;

    /**
     * Used for ONE_STRINGER_C and ONE_STRINGER_Z calculations.
     */
    private final StairGeometry oneStringerCCalculator;

    /**
     * Used for ONE_STRINGER_WINDER_C and ONE_STRINGER_WINDER_Z calculations.
     */
    private final StringerPresenter oneStringerWinderZCalculator;

    public StairCalculatorRouter(InputView mView)
    {
        view = mView;

        bowstringCalculator = new StringerStairsPresenter(mView);

        stringerCalculator = new StringerCalculator(mView);

        winderCalculator = new StairLayoutPresenter(mView);

        zigzagCalculator = new StringerStairCalculator(mView);

        winderZigzagCalculator = new StairCalculator2(mView);

        oneStringerCalculator =
                new WinderStairCalculator(mView);

        oneStringerWinderCalculator =
                new StairLayoutCalculator(mView);

        oneStringerCCalculator =
                new StairGeometry(mView);

        oneStringerWinderZCalculator =
                new StringerPresenter(mView);
    }

    /**
     * Dispatches drawing for the selected stair type.
     *
     * @param inputs stair inputs
     */
    public void dispatchDraw(StairInputs inputs)
    {
        // All seven forms are built on each call from the given inputs, though only one of them
        // has a method called.
        StairDrawPresenter dp1 = new StairDrawPresenter(view, inputs);
        OneStringerStairForm dp2 = new OneStringerStairForm(view, inputs);
        AngledWinderStairForm dp3 = new AngledWinderStairForm(view, inputs);
        ZigzagWinderStairForm dp4 = new ZigzagWinderStairForm(view, inputs);
        TwoStageStairForm dp5 = new TwoStageStairForm(view, inputs);
        LandingStairForm dp6 = new LandingStairForm(view, inputs);
        QuarterTurnStairForm dp7 = new QuarterTurnStairForm(view, inputs);

        SelectedStairStore store = SelectedStairStore.INSTANCE;
        // The store's current type is read per call, so a selection change takes effect on the
        // next dispatch.
        StairType currentType = (StairType) store.getCurrentType();

        // Straight stringer, zigzag and bowstring types in their L and U forms all use the general
        // render().
        if (currentType == StairType.STRINGER_L ||
            currentType == StairType.STRINGER_U ||
            currentType == StairType.ZIGZAG_L ||
            currentType == StairType.ZIGZAG_U ||
            currentType == StairType.ZIGZAG_L_TREAD_IN ||
            currentType == StairType.ZIGZAG_U_TREAD_IN ||
            currentType == StairType.BOWSTRING_L ||
            currentType == StairType.BOWSTRING_U)
        {
            dp1.render();
        }
        else if (currentType == StairType.STRINGER_WINDER_L ||
                currentType == StairType.STRINGER_WINDER_U ||
                currentType == StairType.STRINGER_WINDER_ANGLED_U ||
                currentType == StairType.ZIGZAG_WINDER_L ||
                currentType == StairType.ZIGZAG_WINDER_U ||
                currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN ||
                currentType == StairType.ZIGZAG_WINDER_U_TREAD_IN)
        {
            // Winder types, including the angled U, use the zigzag stage form.
            dp4.showZigzagStage();
        }
        else if (currentType == StairType.STRINGER_WINDER_Z ||
                currentType == StairType.ZIGZAG_WINDER_Z ||
                currentType == StairType.STRINGER_WINDER_C ||
                currentType == StairType.ZIGZAG_WINDER_C)
        {
            // Z and C winder types with stringer or zigzag use the landing stage.
            dp6.showLandingStage();
        }
        else if (currentType == StairType.STRINGER_Z ||
                currentType == StairType.ZIGZAG_Z ||
                currentType == StairType.ONE_STRINGER_Z)
        {
            // Z types, including the one-stringer Z, use the first stage of the two-stage form,
            // while C types below use its second stage.
            dp5.showFirstStage();
        }
        else if (currentType == StairType.STRINGER_C ||
                currentType == StairType.ZIGZAG_C ||
                currentType == StairType.ONE_STRINGER_C)
        {
            dp5.showSecondStage();
        }
        else if (currentType == StairType.ONE_STRINGER_L ||
                currentType == StairType.ONE_STRINGER_U)
        {
            // One-stringer L and U without a winder.
            dp2.showOneStringer();
        }
        else if (currentType == StairType.ONE_STRINGER_WINDER_L ||
                currentType == StairType.ONE_STRINGER_WINDER_U)
        {
            dp3.showWinderStage();
        }
        else if (currentType == StairType.ONE_STRINGER_WINDER_Z ||
                currentType == StairType.ONE_STRINGER_WINDER_C)
        {
            // One-stringer winder Z and C use the quarter-turn form.
            dp7.showQuarterTurn();
        }
    }

    /**
     * Dispatches calculation for the selected stair type.
     *
     * @param inputs stair inputs
     */
    public void dispatchCalculate(StairInputs inputs)
    {
        SelectedStairStore store = SelectedStairStore.INSTANCE;
        StairType currentType = (StairType) store.getCurrentType();

        // Bowstring L and U are split from this group, unlike in dispatchDraw, and go to their own
        // calculator.
        if (currentType == StairType.STRINGER_L ||
            currentType == StairType.STRINGER_U ||
            currentType == StairType.ZIGZAG_L ||
            currentType == StairType.ZIGZAG_U ||
            currentType == StairType.ZIGZAG_L_TREAD_IN ||
            currentType == StairType.ZIGZAG_U_TREAD_IN)
        {
            // The stringer and zigzag calculators are called through recalculate, the others
            // through calculate-style methods.
            stringerCalculator.recalculate(inputs);
        }
        else if (currentType == StairType.BOWSTRING_L ||
                currentType == StairType.BOWSTRING_U)
        {
            bowstringCalculator.calculate(inputs);
        }
        else if (currentType == StairType.STRINGER_WINDER_L ||
                currentType == StairType.STRINGER_WINDER_U ||
                currentType == StairType.STRINGER_WINDER_ANGLED_U ||
                currentType == StairType.ZIGZAG_WINDER_L ||
                currentType == StairType.ZIGZAG_WINDER_U ||
                currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN ||
                currentType == StairType.ZIGZAG_WINDER_U_TREAD_IN)
        {
            winderCalculator.calculate(inputs);
        }
        else if (currentType == StairType.ZIGZAG_Z ||
                currentType == StairType.ZIGZAG_C ||
                currentType == StairType.STRINGER_Z ||
                currentType == StairType.STRINGER_C)
        {
            // Plain Z and C for stringer and zigzag share one calculator.
            zigzagCalculator.recalculate(inputs);
        }
        else if (currentType == StairType.ZIGZAG_WINDER_Z ||
                currentType == StairType.ZIGZAG_WINDER_C ||
                currentType == StairType.STRINGER_WINDER_Z ||
                currentType == StairType.STRINGER_WINDER_C)
        {
            // Winder Z and C for stringer and zigzag share one calculator.
            winderZigzagCalculator.calculate(inputs);
        }
        else if (currentType == StairType.ONE_STRINGER_L ||
                currentType == StairType.ONE_STRINGER_U)
        {
            // One-stringer L and U are calculated through calculateWinderStairs even though they
            // carry no winder in the type name.
            oneStringerCalculator.calculateWinderStairs(inputs);
        }
        else if (currentType == StairType.ONE_STRINGER_C ||
                currentType == StairType.ONE_STRINGER_Z)
        {
            // One-stringer C and Z share one calculator, unlike the winder variants below.
            oneStringerCCalculator.calculateFromInputs(inputs);
        }
        else if (currentType == StairType.ONE_STRINGER_WINDER_L ||
                currentType == StairType.ONE_STRINGER_WINDER_U)
        {
            oneStringerWinderCalculator.calculate(inputs);
        }
        else if (currentType == StairType.ONE_STRINGER_WINDER_C ||
                currentType == StairType.ONE_STRINGER_WINDER_Z)
        {
            // One-stringer winder C and Z; any type not matched above leaves this method without
            // effect.
            oneStringerWinderZCalculator.calculate(inputs);
        }
    }
}
