/*
 * Persists one boolean under KEY_RATED in the default SharedPreferences, so the flag outlives the
 * process and is shared by every instance.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class RatedStore {
   private final Context context;
   private final String key;

   public RatedStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.key = "KEY_RATED";
   }

   private final SharedPreferences getPrefs() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs;
   }

   public final boolean isRated() {
      // Stays false until setRated(true) has been called.
      return this.getPrefs().getBoolean(this.key, false);
   }

   public final void setRated(boolean isRated) {
      // apply writes asynchronously, but the in-memory value changes before it returns.
      this.getPrefs().edit().putBoolean(this.key, isRated).apply();
   }
}
