/*
 * Holds one immutable history record: a number, a title, a date string and the Activity class it
 * points back to, each exposed through a getter.
 */
package app.history;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntry {

   private final int number;

   private final String title;

   private final String date;

   private final Class<?> savedActivity;

   /**
    * title, date and savedActivity must be non-null; a null one throws before any field is
    * assigned.
    */
   public HistoryEntry(int id,
                       int number,
                       String title,
                       String date,
                       Class<?> savedActivity) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(date, "date");
      Intrinsics.checkNotNullParameter(savedActivity, "savedActivity");
      this.number = number;
      this.title = title;
      this.date = date;
      this.savedActivity = savedActivity;
   }

   public final String getDate() {
      return this.date;
   }

   public final int getNumber() {
      return this.number;
   }

   public final Class<?> getSavedActivity() {
      return this.savedActivity;
   }

   public final String getTitle() {
      return this.title;
   }
}
