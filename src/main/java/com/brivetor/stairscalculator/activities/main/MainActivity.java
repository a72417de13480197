/*
 * Start screen. onCreate wires buttons that open the stairs list, open the store page, or show the
 * rate dialog. onRestart counts each return to this screen and offers the rate dialog at intervals
 * until the rated flag is set. The two preference stores are shared by onRestart and countLaunch,
 * and views are found through a per-id cache.
 */
package com.brivetor.stairscalculator.activities.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.core.ui.RateDialog;
import app.storage.prefs.CounterRateStore;
import app.storage.prefs.RatedStore;

import app.stairs.core.ViewIds;

import com.brivetor.prostairscalculator.R;
import com.brivetor.stairscalculator.activities.listsOfStairs.ListOfStairsActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class MainActivity extends AppCompatActivity {
    private final CounterRateStore launchCounter = new CounterRateStore(this);
    private final RatedStore ratePrefs = new RatedStore(this);

    private final void startListOfStairs() {
        startActivity(new Intent(this, ListOfStairsActivity.class));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * The dialog is added in a fragment transaction committed with commitAllowingStateLoss, so the
     * commit can still go through after the activity state has been saved. Any exception is
     * swallowed, so a failed attempt just shows nothing.
     */
    private final void showRateDialog() {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            transaction.add(new RateDialog(), "rate");
            transaction.commitAllowingStateLoss();
        } catch (Exception exc) {
        }
    }

    // Offers the rate dialog on every third counted restart.
    private final void countLaunch() {
        // The test uses the value read before the increment. Stored counts 0, 1, 2, 3 give show,
        // skip, skip, show, and every call stores count + 1 whether or not the dialog appeared.
        int counterRate = this.launchCounter.getCounterRate();
        if (counterRate % 3 == 0) {
            showRateDialog();
        }
        this.launchCounter.setCounterRate(counterRate + 1);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the same task that share
        // its affinity, so back from here does not reveal an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        ((ImageButton) findCachedView(ViewIds.mainImageButton)).setOnClickListener(NoOpClickListener.instance);
        ((ImageButton) findCachedView(ViewIds.marketButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.brivetor.prostairscalculator")));
            }
        });
        ((Button) findCachedView(ViewIds.startButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.startListOfStairs();
            }
        });
        ((LinearLayout) findCachedView(ViewIds.rateLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainActivity.this.showRateDialog();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Once the user is marked as rated, restarts stop being counted and the dialog is no
        // longer offered automatically.
        if (!this.ratePrefs.isRated()) {
            countLaunch();
        }
    }

    private HashMap viewCache;

    public View findCachedView(int i) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(Integer.valueOf(i));
        // A null entry triggers a fresh findViewById, so an id with no view is looked up again on
        // every call.
        if (view == null) {
            View findViewById = findViewById(i);
            viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
