/*
 * Loads view animations from the app's resources through a stored Context and slides views out to
 * the left, hiding them in two stages; load, toggle and hideAnimated forward to the longer-named
 * methods.
 */
package app.ui.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brivetor.prostairscalculator.R;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationHelper {
    private final Context context;

    public final Animation loadAnimation(int animId) {
        Animation animation = AnimationUtils.loadAnimation(context, animId);
        Intrinsics.checkNotNullExpressionValue(animation, "AnimationUtils.loadAnimation(context, animId)");
        return animation;
    }

    /**
     * Slides the layout out only when hide is true; the result is false in either case.
     */
    public final boolean slideOutIf(LinearLayout layout, boolean hide) {
        Intrinsics.checkNotNullParameter(layout, "lv");
        if(hide) slideOutAndHide(layout);
        return false;
    }

    public final void slideOutAndHide(View view) {
        Intrinsics.checkNotNullParameter(view, "lv");
        view.startAnimation(loadAnimation(R.anim.obj_slide_out_left));
        // INVISIBLE takes effect at once and keeps the view's layout space; 600 ms later
        // HideViewTask switches the view to GONE, so it stops taking space.
        view.setVisibility(View.INVISIBLE);
        // Handler() with no arguments binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new HideViewTask(view), 600);
    }

    public AnimationHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    // Names the presenters use for the methods above.
    public final Animation load(int animId) {
        return loadAnimation(animId);
    }

    public final boolean toggle(LinearLayout layout, boolean hide) {
        return slideOutIf(layout, hide);
    }

    public final void hideAnimated(View view) {
        slideOutAndHide(view);
    }
}
