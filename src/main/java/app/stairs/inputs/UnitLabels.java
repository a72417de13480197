/*
 * Picks a unit suffix string, either the label stored by UnitStore, the pcs resource, or an empty
 * string, from flags in the AppSettings singleton. Each method reads the settings again on every
 * call.
 */
package app.stairs.inputs;

import android.content.Context;

import com.brivetor.prostairscalculator.R;

import app.config.AppSettings;
import app.storage.prefs.UnitStore;

// Unit label helper.
public final class UnitLabels {

   public static final String getDefaultUnit(Context context) {
       // A custom unit gives the stored label. Otherwise the pcs resource is used.
       if (AppSettings.instance.isCustomUnit()) {
           return new UnitStore(context).getUnitLabel();
       }
       String string = context.getString(R.string.pcs);
       return string;
   }

   public static final String getUnitForMode(Context context) {
       int unitMode = AppSettings.instance.getUnitMode();
       // Modes 0 and 1 give pcs, 2 and 3 give the stored label, and any other mode, such as 4 or
       // -1, gives an empty string.
       if (unitMode != 0 && unitMode != 1) {
           if (unitMode != 2) {
               return unitMode != 3 ? "" : new UnitStore(context).getUnitLabel();
           }
           return new UnitStore(context).getUnitLabel();
       }
       String string = context.getString(R.string.pcs);
       return string;
   }

   public static final String getUnitForType(Context context, int i) {
       // The stored label is used only when the unit type equals i. Any other i gives pcs.
       if (AppSettings.instance.getUnitType() == i) {
           return new UnitStore(context).getUnitLabel();
       }
       String string = context.getString(R.string.pcs);
       return string;
   }

   public static final String getPcsLabel(Context context) {
       String string = context.getString(R.string.pcs);
       return string;
   }
}
