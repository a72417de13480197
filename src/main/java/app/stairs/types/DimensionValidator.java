/*
 * Checks three relationships between stored stair settings and warns when one fails. Each public
 * validate method runs one private comparison on values read from AppSettings.INSTANCE at call
 * time. On failure it shows a centered long Toast made of a localized label, a comparison phrase
 * and the limit, then returns false. The only state is the view, used for its Context, so the
 * checks can run in any order.
 */
package app.stairs.types;

import android.view.Gravity;
import android.widget.Toast;

import app.config.AppSettings;
import app.ui.contract.InputView;
import app.ui.util.DecimalFormats;
import app.ui.util.StringUtils;

import com.brivetor.prostairscalculator.R;

public final class DimensionValidator {
    /**
     * Supplies the Context for string resources and Toasts; nothing else is read from it.
     */
    private final InputView view;

    public DimensionValidator(InputView mView) {
        this.view = mView;
    }

    private final void showStringerWidthAlert() {
        String unitString = view.getContext().getString(R.string.stringer_width);
        StringBuffer mes = new StringBuffer();
        mes.append(unitString).append(" ");
        mes.append(
                view.getContext().getString(
                        R.string.alert_less_or_equal));

        mes.append(" ").append(StringUtils.toDotDecimal(
                DecimalFormats.createFormat().format(AppSettings.INSTANCE.getFirstRiserHeight())));

        Toast toast = Toast.makeText(view.getContext(), mes, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private final void showTreadDepthAlert() {
        String unitString = view.getContext().getString(R.string.tread_depth);
        StringBuffer mes = new StringBuffer();
        mes.append(unitString).append(" ");
        mes.append(view.getContext().getString(R.string.alert_less_or_equal));

        mes.append(" ").append(StringUtils.toDotDecimal(
                DecimalFormats.createFormat().format(
                        AppSettings.INSTANCE.getGoing() +
                                AppSettings.INSTANCE.getStringerWidth())));

        Toast toast = Toast.makeText(view.getContext(), mes, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Equality passes: a stringer width of 20 with a first riser height of 20 is accepted.
     */
    private final boolean isThicknessWithinRise() {
        return AppSettings.INSTANCE.getStringerWidth() <=
                AppSettings.INSTANCE.getFirstRiserHeight();
    }

    /**
     * The limit is going plus stringer width, so going 250 with width 40 allows a depth up to 290,
     * the same sum the tread depth alert shows.
     */
    private final boolean isDepthWithinStringer() {
        // Tread in: the inner tread's depth and thickness rows.
        return (AppSettings.INSTANCE.isTreadOnEnabled() ? AppSettings.INSTANCE.getTreadDepth() : AppSettings.INSTANCE.getTreadDepthAlt()) <=
                AppSettings.INSTANCE.getGoing() + AppSettings.INSTANCE.getStringerWidth();
    }

    private final void showTreadThicknessAlert() {
        String unitString = view.getContext().getString(R.string.tread_thickness);
        StringBuffer mes = new StringBuffer();
        mes.append(unitString).append(" ");
        mes.append(view.getContext().getString(R.string.alert_less_or_equal));

        mes.append(" ").append(StringUtils.toDotDecimal(
                DecimalFormats.createFormat().format(
                        AppSettings.INSTANCE.getStringerWidth())));

        Toast toast = Toast.makeText(view.getContext(), mes, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * As with depth, isTreadOnEnabled picks which thickness setting is compared, and the stringer
     * width is the inclusive upper bound.
     */
    private final boolean isBottomWithinTread() {
        return (AppSettings.INSTANCE.isTreadOnEnabled() ? AppSettings.INSTANCE.getTreadThickness() : AppSettings.INSTANCE.getTreadThicknessAlt()) <=
                AppSettings.INSTANCE.getStringerWidth();
    }

    /**
     * Passing checks are silent and only a failing one shows a Toast, so a caller can run these in
     * turn and stop at the first false.
     */
    public final boolean validateRiserHeight() {
        if (isThicknessWithinRise()) {
            return true;
        }
        showStringerWidthAlert();
        return false;
    }

    public final boolean validateTreadDepth() {
        if (isDepthWithinStringer()) {
            return true;
        }
        showTreadDepthAlert();
        return false;
    }

    public final boolean validateTreadThickness() {
        if (isBottomWithinTread()) {
            return true;
        }
        showTreadThicknessAlert();
        return false;
    }
}
