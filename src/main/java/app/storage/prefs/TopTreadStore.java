/*
 * Keeps one boolean under KEY_TOP_TREAD in the default SharedPreferences, read and written through
 * a fresh prefs lookup each time.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class TopTreadStore {
   private final Context context;
   private final String key;

   public TopTreadStore(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
      this.key = "KEY_TOP_TREAD";
   }

   private final SharedPreferences getPrefs() {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      return prefs;
   }

   public final boolean isTopTread() {
      // A key that was never written reads as false.
      return this.getPrefs().getBoolean(this.key, false);
   }

   public final void setTopTread(boolean topTread) {
      // Visible to isTopTread immediately, while apply finishes the disk write in the background.
      this.getPrefs().edit().putBoolean(this.key, topTread).apply();
   }
}
