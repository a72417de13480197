/*
 * Persists one boolean flag under KEY_START_UNIT in the default SharedPreferences, which are
 * fetched again on every call.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class StartUnitStore {
   private final Context context;
   private final String key;

   public StartUnitStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.key = "KEY_START_UNIT";
   }

   private final SharedPreferences getPrefs() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs;
   }

   public final boolean isStartUnit() {
      // Defaults to false when the key has never been written.
      return this.getPrefs().getBoolean(this.key, false);
   }

   public final void setStartUnit(boolean startUnit) {
      // apply is asynchronous on disk but updates the in-memory map before returning.
      this.getPrefs().edit().putBoolean(this.key, startUnit).apply();
   }
}
