/*
 * Shows the stair presets for the currently selected stair group, with a side drawer of app links
 * and dialogs. getStairsList reads the group from the shared SelectedStairStore, and
 * setupStairsList binds those items to the list. Tapping an item resets settings and dimensions,
 * stores the item's type in that same store and starts the item's calculator activity. Leaving
 * with back sets the stored type to StairType.SIMPLE. Views are fetched through findViewCached, so
 * onCreate must call setContentView before any lookup.
 */
package com.brivetor.stairscalculator.activities.listsOfStairs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import app.stairs.core.ViewIds;
import app.view.holders.StairsListAdapter;
import app.core.ui.AboutDialogFragment;
import app.core.ui.SettingsDialog;
import app.core.ui.UnitsDialog;
import app.config.DimensionsResetter;
import app.config.SettingsResetter;
import app.storage.prefs.StartUnitStore;

import com.google.android.material.navigation.NavigationView;
import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.AllStairsPresets;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.BowstringPresets;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.OneStringerPresets;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.SelectedStairStore;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StairType;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.StringerPresets;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.ZigzagPresets;
import com.brivetor.stairscalculator.activities.listsOfStairs.types.ZigzagTreadInPresets;
import com.brivetor.stairscalculator.activities.listsOfStairs.model.StairsListItem;
import com.brivetor.stairscalculator.activities.main.HelpActivity;

import java.util.HashMap;
import java.util.List;

public final class ListOfStairsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, UnitsDialog.OnUnitsListener, SettingsDialog.OnSettingsListener {
  /**
   * Map from view id to the view found for it, created lazily by findViewCached on first use.
   */
  private HashMap viewCache;

  private final void openDeveloperPage() {
    // Tries the store app's market scheme first; if starting it throws, for example because no app
    // handles that scheme, the same search opens as a web page instead.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")));
    } catch (Exception exception) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
    } 
  }
  
  private final void openHelp() {
    startActivity(new Intent(this, HelpActivity.class));
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
  }
  
  private final void openPlayStoreListing() {
    // Uses the same two-step fallback as openDeveloperPage, here for this app's store listing.
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivetor.prostairscalculator")));
    } catch (Exception exception) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brivetor.prostairscalculator")));
    } 
  }
  
  private final void openWebsite() {
    try {
      // Any failure to start the browser is caught and ignored, so the menu item then does
      // nothing.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example")));
    } catch (Exception exception) {}
  }
  
  private final void sendFeedbackEmail() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    // Every recipient slot holds the same feedback address.
    String[] recipients = new String[10];
    for (int i = 0; i < 10; i++)
      recipients[i] = "feedback@studio.example"; 
    intent.putExtra("android.intent.extra.EMAIL", recipients);
    intent.putExtra("android.intent.extra.SUBJECT", "Stairs-X Pro calculator");
    // The message/rfc822 type asks for apps that handle email messages rather than any app that
    // accepts a send intent.
    intent.setType("message/rfc822");
    startActivity(Intent.createChooser(intent, "Send email via"));
  }
  
  private final void setupStairsList() {
    final List stairs = getStairsList();
    StairsListAdapter adapter = new StairsListAdapter(this, stairs);
    ((ListView)findViewCached(ViewIds.lvStairsType)).setAdapter(adapter);
    ((ListView)findViewCached(ViewIds.lvStairsType)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            (new SettingsResetter()).resetSettings();
            DimensionsResetter.instance.resetDimensions();
            // stairs is the same list the adapter was given, so the clicked position indexes the
            // shown item directly; the stored type is what getStairsList reads later.
            SelectedStairStore.INSTANCE.setCurrentType(((StairsListItem)stairs.get(position)).getType());
            Intent intent = new Intent(ListOfStairsActivity.this, ((StairsListItem)stairs.get(position)).getTypeActivity());
            ListOfStairsActivity.this.startActivity(intent);
            ListOfStairsActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
          }
        });
  }
  
  private final void showAboutDialog() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    (new AboutDialogFragment()).show(transaction, "about");
  }
  
  private final void showUnitsDialog() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    (new UnitsDialog()).show(transaction, "units");
  }
  
  private final void showUnitsOnFirstRun() {
    // The flag is set as soon as the dialog is shown, not when a unit is chosen, so dismissing the
    // dialog still keeps it from appearing on later launches.
    if (!(new StartUnitStore(this)).isStartUnit()) {
      showUnitsDialog();
      (new StartUnitStore(this)).setStartUnit(true);
    } 
  }
  
  public final List<StairsListItem> getStairsList() {
    Enum currentType = SelectedStairStore.INSTANCE.getCurrentType();
    // Compares the stored type by identity against each StairGroup constant in turn; any other
    // value, including null, falls through to AllStairsPresets.
    return (currentType == StairType.StairGroup.STRINGER) ? StringerPresets.INSTANCE.buildPresets() : ((currentType == StairType.StairGroup.ONE_STRINGER) ? OneStringerPresets.INSTANCE.buildPresets() : ((currentType == StairType.StairGroup.ZIGZAG_ON) ? ZigzagPresets.INSTANCE.buildPresets() : ((currentType == StairType.StairGroup.ZIGZAG_IN) ? ZigzagTreadInPresets.INSTANCE.buildPresets() : ((currentType == StairType.StairGroup.BOWSTRING) ? BowstringPresets.INSTANCE.buildPresets() : AllStairsPresets.INSTANCE.buildPresets()))));
  }
  
  @Override
  public void onUnitChanged(String unit) {}
  
  @Override
  public void onBackPressed() {
    // 8388611 is Gravity.START
    if (((DrawerLayout)findViewCached(ViewIds.drawerLayout)).isDrawerOpen(8388611)) {
      ((DrawerLayout)findViewCached(ViewIds.drawerLayout)).closeDrawer(8388611);
    } else {
      super.onBackPressed();
      finish();
      // Resetting the shared type here keeps this group's selection from lasting past this screen.
      SelectedStairStore.INSTANCE.setCurrentType(StairType.SIMPLE);
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    } 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list_of_stairs);
    ((ImageButton)findViewCached(ViewIds.btnMenu)).setOnClickListener(new android.view.View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            ((DrawerLayout)ListOfStairsActivity.this.findViewCached(ViewIds.drawerLayout)).openDrawer(8388611);
          }
        });
    ((NavigationView)findViewCached(ViewIds.navView)).setNavigationItemSelectedListener(this);
    ((ImageButton)findViewCached(ViewIds.btnBack)).setOnClickListener(new android.view.View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            ListOfStairsActivity.this.onBackPressed();
          }
        });
    // The list is bound before the first-run check, so the units dialog opens over an already
    // filled list.
    setupStairsList();
    showUnitsOnFirstRun();
  }
  
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Ids not matched by any case fall through to just closing the drawer.
    switch (item.getItemId()) {
      case R.id.nav_about:
        showAboutDialog();
        break;
      case R.id.nav_help:
        openHelp();
        break;
      case R.id.nav_more_apps:
        openDeveloperPage();
        break;
      case R.id.nav_rate:
        openPlayStoreListing();
        break;
      case R.id.nav_send:
        sendFeedbackEmail();
        break;
      case R.id.nav_units:
        showUnitsDialog();
        break;
      case R.id.nav_web:
        openWebsite();
        break;
    } 
    ((DrawerLayout)findViewCached(ViewIds.drawerLayout)).closeDrawer(8388611);
    // Returning true shows the tapped item as selected in the NavigationView.
    return true;
  }
  
  @Override
  public void onSettingsChanged(String unit, boolean enabled) {}

  // Looks views up once and keeps them by id.
  public View findViewCached(int id) {
    if (viewCache == null)
      viewCache = new HashMap<>();
    View view = (View)viewCache.get(id);
    // A null result is stored like any other value, so an id with no view is looked up again on
    // every call.
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    } 
    return view;
  }
}
