/*
 * Stores the chosen length unit as a short code under KEY_UNIT in the default SharedPreferences
 * and turns that code into a localized label. getUnit falls back to a default picked from the
 * device's first system locale. getUnitLabel reads the code through getUnit and maps it to a
 * string resource, so both methods share the same default.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class UnitStore {
   private final Context context;
   private final String key;

   public UnitStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.key = "KEY_UNIT";
   }

   private final SharedPreferences getPrefs() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs;
   }

   public final String getUnitLabel() {
      String result = this.getUnit();
      // Case values are the String.hashCode of the code tested inside, e.g. "cm" is 99 × 31 + 109
      // = 3178; the equals check rules out other strings with the same hash.
      switch(result.hashCode()) {
      case 3178:
         if (result.equals("cm")) {
            result = this.context.getString(R.string.cm);
            Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.string.cm)");
            return result;
         }
         break;
      case 3276:
         // Both "fr" and "in" map to the same inch label.
         if (result.equals("fr")) {
            result = this.context.getString(R.string.inch);
            Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.string.inch)");
            return result;
         }
         break;
      case 3365:
         if (result.equals("in")) {
            result = this.context.getString(R.string.inch);
            Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.string.inch)");
            return result;
         }
         break;
      case 3488:
         if (result.equals("mm")) {
            result = this.context.getString(R.string.mm);
            Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.string.mm)");
            return result;
         }
      }

      // Any stored code other than the four handled above gives an empty label.
      return "";
   }

   public final String getUnit() {
      Resources system = Resources.getSystem();
      Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
      // Uses the device-wide locale from Resources.getSystem, not the app context's configuration;
      // e.g. a German device defaults to "mm", while an English one of any region defaults to
      // "in".
      Locale locale = androidx.core.os.ConfigurationCompat.getLocales(system.getConfiguration()).get(0);
      Intrinsics.checkNotNullExpressionValue(locale, "locale");
      String defaultUnit;
      if (Intrinsics.areEqual(locale.getLanguage(), "en")) {
         defaultUnit = "in";
      } else {
         defaultUnit = "mm";
      }

      String unit = this.getPrefs().getString(this.key, defaultUnit);
      Intrinsics.checkNotNull(unit);
      return unit;
   }

   public final void setUnit(String unit) {
      Intrinsics.checkNotNullParameter(unit, "unit");
      this.getPrefs().edit().putString(this.key, unit).apply();
   }
}
