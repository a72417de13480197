/*
 * Persists one int under KEY_COUNTER_RATE in the app's default SharedPreferences, which the other
 * stores share under different keys; the prefs are looked up on each call, so nothing is cached
 * here.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class CounterRateStore {
   private final Context context;
   private final String key;

   public CounterRateStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.key = "KEY_COUNTER_RATE";
   }

   private final SharedPreferences getPrefs() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs;
   }

   public final int getCounterRate() {
      // Returns 1 until a value has been stored.
      return this.getPrefs().getInt(this.key, 1);
   }

   public final void setCounterRate(int counter) {
      this.getPrefs().edit().putInt(this.key, counter).apply();
   }
}
