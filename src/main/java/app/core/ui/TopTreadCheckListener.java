/*
 * Keeps the top tread thickness checkbox in step with the upper and lower floor checkbox it
 * listens to, working inside the dialog view passed to the constructor.
 */
package app.core.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.stairs.core.ViewIds;
import app.config.AppSettings;
import app.stairs.types.StairTypeChecks;

final class TopTreadCheckListener implements CompoundButton.OnCheckedChangeListener {

    TopTreadCheckListener(View view) {
        this.view = view;
    }

    final View view;

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {

        // Hiding also unchecks the box, so a hidden option is saved as false; unchecking the floor
        // box, for example, hides and clears top tread even on a stringer-only stair where the
        // option is available.
        if (! isChecked
                ||
            ! StairTypeChecks.isStringerOnlyType()
                ||
            ! AppSettings.instance.isTopTreadOptionAvailable()
        ) {
           ((CheckBox) view.findViewById(ViewIds.cbTopTreadThickness))
                           .setVisibility(View.GONE);

           ((CheckBox) view.findViewById(ViewIds.cbTopTreadThickness))
                           .setChecked(false);
        } else {
             ((CheckBox) view.findViewById(ViewIds.cbTopTreadThickness))
                             .setVisibility(View.VISIBLE);
        }
    }
}
