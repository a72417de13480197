// Screen a stair page draws into: its contexts and its title and subtitle views.
package app.stairs.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

public interface StairView {
    public Activity getActivity();

    public Context getContext();

    public Context getAppContext();

    public TextView getTitleView();

    public TextView getSubtitleView();
}
