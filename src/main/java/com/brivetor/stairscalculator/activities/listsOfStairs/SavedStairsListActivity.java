/*
 * Lists saved stair entries and opens the calculator screen recorded in the tapped entry.
 * setupSavedList builds the entries, hands them to SavedStairsAdapter and uses the same list in
 * the click listener, so a row's position indexes the entry it shows. Views come from
 * findViewCached, which needs setContentView to have run first, as onCreate ensures.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.stairs.core.ViewIds;
import app.view.holders.SavedStairsAdapter;
import app.history.HistoryEntry;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.stairs.activity.StairsSimpleActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class SavedStairsListActivity extends AppCompatActivity {
  /**
   * Id-to-view map, filled lazily by findViewCached.
   */
  private HashMap viewCache;
  
  private final void setupSavedList() {
    // Three entries are built here in code, each with the same image, title and
    // StairsSimpleActivity as its target.
    ArrayList<HistoryEntry> entries = CollectionsKt.arrayListOf(new HistoryEntry[] { new HistoryEntry(1, R.drawable.img_stairs_spiral, "Some saved stairs", "23 Aug 2018", StairsSimpleActivity.class), new HistoryEntry(1, R.drawable.img_stairs_spiral, "Some saved stairs", "23 Aug 2018", StairsSimpleActivity.class), new HistoryEntry(1, R.drawable.img_stairs_spiral, "Some saved stairs", "23 Aug 2018", StairsSimpleActivity.class) });
    SavedStairsAdapter adapter = new SavedStairsAdapter(this, entries);
    int i = ViewIds.lvStairsSaved;
    ((ListView)findViewCached(i)).setAdapter(adapter);
    ((ListView)findViewCached(i)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getSavedActivity supplies the class to start, so each entry decides its own target
            // screen.
            Intent intent = new Intent(SavedStairsListActivity.this, ((HistoryEntry)entries.get(position)).getSavedActivity());
            SavedStairsListActivity.this.startActivity(intent);
            SavedStairsListActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
          }
        });
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_saved_stairs_list);
    setupSavedList();
  }

  // Looks views up once and keeps them by id.
  public View findViewCached(int id) {
    if (viewCache == null)
      viewCache = new HashMap<>();
    View view = (View)viewCache.get(id);
    // A null lookup result is stored like any other value, so a missing id is searched again on
    // each call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    } 
    return view;
  }
}
