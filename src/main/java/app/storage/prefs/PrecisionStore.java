/*
 * Persists one int under KEY_PRECISION in the default SharedPreferences, looking the prefs up
 * again on each get or set.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PrecisionStore {
   private final Context context;
   private final String key;

   public PrecisionStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.key = "KEY_PRECISION";
   }

   private final SharedPreferences getPrefs() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs;
   }

   public final int getPrecision() {
      // Returns 32 until setPrecision stores a value.
      return this.getPrefs().getInt(this.key, 32);
   }

   public final void setPrecision(int precision) {
      // apply updates memory at once and writes to disk in the background, so an immediate
      // getPrecision already sees the new value.
      this.getPrefs().edit().putInt(this.key, precision).apply();
   }
}
