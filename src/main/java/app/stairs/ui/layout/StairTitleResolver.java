/*
 * Turns the stair type currently held by SelectedStairStore into the string resource id of that
 * stair's title. The lookup is one chain of equality tests against StairType constants. The type
 * is read fresh on each call, so the result follows whichever type was selected last. One shared
 * object is reachable as instance or Companion, though the lookup itself needs no object state.
 */
package app.stairs.ui.layout;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Has no instance fields, so any reference to it gives the same answer for the same selected type.
 */
public final class StairTitleResolver {
    /**
     * Created once when the class is initialised; the private constructor keeps it the only one.
     */
    public static final StairTitleResolver instance = new StairTitleResolver();
    /**
     * Refers to the same object as instance rather than a second one, so comparing the two with ==
     * gives true.
     */
    public static final StairTitleResolver Companion = instance;

    /**
     * Private, so no other code can build a second resolver.
     */
    private StairTitleResolver() {
    }

    // Maps the currently selected stair type to its title string; falls back to the simple stair title
    // Static so that StairTitleResolver.getTitleResource() works too; instance.getTitleResource() still does.
    public static int getTitleResource() {
        // The type is held as Enum, so each test below compares references. A test matches only
        // that exact StairType constant, and a null type matches none of them.
        Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
        // Tests run top to bottom and the first equal constant picks the title; the constants are
        // distinct, so the order changes no result. Some types share a title: ZIGZAG_LANDING and
        // ZIGZAG_LANDING_TREAD_IN both give title_zigzag_landing_stair, and the same holds for the
        // plain and tread-in forms of ZIGZAG_L, ZIGZAG_U, ZIGZAG_WINDER_L and ZIGZAG_WINDER_U.
        // ZIGZAG and ZIGZAG_TREAD_IN get separate on and in titles. For example, BOWSTRING_L stops
        // at title_bowstring_lturn_stair, while null or an unlisted constant returns the id SIMPLE
        // gets, so the caller cannot tell those cases apart.
        return currentType == StairType.SIMPLE ? R.string.title_simple_stair :
                currentType == StairType.SEMICIRCULAR ? R.string.title_semicircular_stair :
                        currentType == StairType.STRINGER ? R.string.title_stringer_stair :
                                currentType == StairType.STRINGER_LANDING ? R.string.title_stringer_landing_stair :
                                        currentType == StairType.STRINGER_L ? R.string.title_lturn_stair :
                                                currentType == StairType.STRINGER_U ? R.string.title_uturn_stair :
                                                        currentType == StairType.STRINGER_Z ? R.string.title_s_turn_stair :
                                                                currentType == StairType.STRINGER_C ? R.string.title_c_turn_stair :
                                                                        currentType == StairType.STRINGER_WINDER_L ? R.string.title_winder_l_stair :
                                                                                currentType == StairType.STRINGER_WINDER_U ? R.string.title_winder_u_stair :
                                                                                        currentType == StairType.STRINGER_WINDER_Z ? R.string.title_winder_s_stair :
                                                                                                currentType == StairType.STRINGER_WINDER_C ? R.string.title_winder_c_stair :
                                                                                                        currentType == StairType.STRINGER_WINDER_ANGLED_U ? R.string.title_winder_angled_u_stair :
                                                                                                                currentType == StairType.BOWSTRING ? R.string.title_bowstring_stair :
                                                                                                                        currentType == StairType.BOWSTRING_LANDING ? R.string.title_bowstring_stringer_landing :
                                                                                                                                currentType == StairType.BOWSTRING_L ? R.string.title_bowstring_lturn_stair :
                                                                                                                                        currentType == StairType.BOWSTRING_U ? R.string.title_bowstring_uturn_stair :
                                                                                                                                                currentType == StairType.SPIRAL ? R.string.title_spiral_stair :
                                                                                                                                                        currentType == StairType.HELICAL ? R.string.title_helical_stair :
                                                                                                                                                                currentType == StairType.ZIGZAG ? R.string.title_zigzag_stair_on :
                                                                                                                                                                        currentType == StairType.ZIGZAG_TREAD_IN ? R.string.title_zigzag_stair_in :
                                                                                                                                                                                currentType == StairType.ZIGZAG_LANDING || currentType == StairType.ZIGZAG_LANDING_TREAD_IN ? R.string.title_zigzag_landing_stair :
                                                                                                                                                                                        currentType == StairType.ZIGZAG_L || currentType == StairType.ZIGZAG_L_TREAD_IN ? R.string.title_zigzag_l_stair :
                                                                                                                                                                                                currentType == StairType.ZIGZAG_U || currentType == StairType.ZIGZAG_U_TREAD_IN ? R.string.title_zigzag_u_stair :
                                                                                                                                                                                                        currentType == StairType.ZIGZAG_Z ? R.string.title_zigzag_z_stair :
                                                                                                                                                                                                                currentType == StairType.ZIGZAG_C ? R.string.title_zigzag_c_stair :
                                                                                                                                                                                                                        currentType == StairType.ZIGZAG_WINDER_L || currentType == StairType.ZIGZAG_WINDER_L_TREAD_IN ? R.string.title_zigzag_winder_l_stair :
                                                                                                                                                                                                                                currentType == StairType.ZIGZAG_WINDER_U || currentType == StairType.ZIGZAG_WINDER_U_TREAD_IN ? R.string.title_zigzag_winder_u_stair :
                                                                                                                                                                                                                                        currentType == StairType.ZIGZAG_WINDER_Z ? R.string.title_zigzag_winder_z_stair :
                                                                                                                                                                                                                                                currentType == StairType.ZIGZAG_WINDER_C ? R.string.title_zigzag_winder_c_stair :
                                                                                                                                                                                                                                                        currentType == StairType.ONE_STRINGER ? R.string.title_single_stringer :
                                                                                                                                                                                                                                                                currentType == StairType.ONE_STRINGER_LANDING ? R.string.title_single_stringer_landing :
                                                                                                                                                                                                                                                                        currentType == StairType.ONE_STRINGER_L ? R.string.title_single_stringer_l :
                                                                                                                                                                                                                                                                                currentType == StairType.ONE_STRINGER_U ? R.string.title_single_stringer_u :
                                                                                                                                                                                                                                                                                        currentType == StairType.ONE_STRINGER_C ? R.string.title_single_stringer_c :
                                                                                                                                                                                                                                                                                                currentType == StairType.ONE_STRINGER_Z ? R.string.title_single_stringer_z :
                                                                                                                                                                                                                                                                                                        currentType == StairType.ONE_STRINGER_WINDER_L ? R.string.title_winder_single_stringer_l :
                                                                                                                                                                                                                                                                                                                currentType == StairType.ONE_STRINGER_WINDER_U ? R.string.title_winder_single_stringer_u :
                                                                                                                                                                                                                                                                                                                        currentType == StairType.ONE_STRINGER_WINDER_C ? R.string.title_winder_single_stringer_c :
                                                                                                                                                                                                                                                                                                                                currentType == StairType.ONE_STRINGER_WINDER_Z ? R.string.title_winder_single_stringer_z :
                                                                                                                                                                                                                                                                                                                                        currentType == StairType.ONE_STRINGER_WINDER_ANGLED_U ? R.string.title_winder_single_stringer_u_angled : R.string.title_simple_stair;
    }
}
