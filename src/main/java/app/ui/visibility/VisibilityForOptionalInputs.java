/*
 * Makes optional-input checkboxes visible inside a view according to the stair type currently held
 * by SelectedStairStore. updateForStairType reads the type once, then either shows a single
 * checkbox itself or calls setOptionalCheckboxesVisible, which shows the floor checkbox and,
 * depending on its flags, the gap and bowstring-width checkboxes. Nothing in this class hides a
 * checkbox, so one shown for an earlier type stays visible after the type changes unless other
 * code hides it.
 */
package app.ui.visibility;

import android.view.View;
import android.widget.CheckBox;

import java.util.Objects;

import app.stairs.core.ViewIds;

import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;

/**
 * Показывает флажки опциональных входных данных
 * в зависимости от типа лестницы.
 */
public final class VisibilityForOptionalInputs {
    /**
     * Root view searched with findViewById for each checkbox; equals and hashCode use it.
     */
    private final View view;

    public VisibilityForOptionalInputs(View view) {
        this.view = view;
    }

    /**
     * For example, BOWSTRING_U makes the floor, gap and bowstring-width boxes visible, while
     * SPIRAL makes only the curved-treads box visible.
     */
    public void updateForStairType() {
        StairType type = (StairType) SelectedStairStore.INSTANCE.getCurrentType();
        CheckBox box;

        // Без выбранного типа показывается только флажок этажей.
        if (type == null) {
            // With no type selected, only the floor checkbox is made visible.
            box = (CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor);
            box.setVisibility(View.VISIBLE);
            return;
        }

        // Every branch except SPIRAL and HELICAL makes the floor checkbox visible; default covers
        // any type not listed.
        switch (type) {
            case SIMPLE:
            case STRINGER:
            case STRINGER_LANDING:
            case STRINGER_L:
                box = (CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor);
                break;
            case STRINGER_U:
                // The arguments are, in order, the gap flag, the bowstring-width flag and the
                // zigzag flag.
                setOptionalCheckboxesVisible(true, false, false);
                return;
            case STRINGER_WINDER_L:
            case STRINGER_WINDER_U:
            case STRINGER_WINDER_ANGLED_U:
                box = (CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor);
                break;
            case BOWSTRING:
            case BOWSTRING_LANDING:
            case BOWSTRING_L:
                setOptionalCheckboxesVisible(false, true, false);
                return;
            case BOWSTRING_U:
                setOptionalCheckboxesVisible(true, true, false);
                return;
            case SPIRAL:
            case HELICAL:
                // This branch makes only the curved-treads box visible, without the floor
                // checkbox.
                box = (CheckBox) view.findViewById(ViewIds.cbCurvedTreads);
                break;
            case ZIGZAG:
            case ZIGZAG_L:
            case ZIGZAG_LANDING:
            case ZIGZAG_TREAD_IN:
            case ZIGZAG_L_TREAD_IN:
            case ZIGZAG_LANDING_TREAD_IN:
                setOptionalCheckboxesVisible(false, false, true);
                return;
            case ZIGZAG_U:
            case ZIGZAG_U_TREAD_IN:
                setOptionalCheckboxesVisible(true, false, true);
                return;
            default:
                box = (CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor);
        }
        // Reached only from the branches that break, each of which selected one checkbox.
        box.setVisibility(View.VISIBLE);
    }

    // Флаг zigzag на видимость не влияет.
    private void setOptionalCheckboxesVisible(boolean withGapBetweenStairs, boolean withBowstringWidth, boolean zigzag) {
        // The floor box is made visible whatever the flags are. findViewById returns null for an
        // id missing from the view, and setVisibility would then throw NullPointerException.
        CheckBox box = (CheckBox) view.findViewById(ViewIds.cbUpperAndLowerFloor);
        box.setVisibility(View.VISIBLE);
        if (withGapBetweenStairs) {
            CheckBox gapBox = (CheckBox) view.findViewById(ViewIds.cbGapBetweenStairs);
            gapBox.setVisibility(View.VISIBLE);
        }
        if (withBowstringWidth) {
            CheckBox widthBox = (CheckBox) view.findViewById(ViewIds.cbBowstringWidth);
            widthBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two instances are equal when their views are equal by Objects.equals, which also treats two
     * null views as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VisibilityForOptionalInputs)) {
            return false;
        }
        return Objects.equals(view, ((VisibilityForOptionalInputs) o).view);
    }

    /**
     * A null view hashes to 0, which keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return view != null ? view.hashCode() : 0;
    }

    /**
     * Includes the view's own toString.
     */
    @Override
    public String toString() {
        return "VisibilityForOptionalInputs(view=" + view + ")";
    }
}
