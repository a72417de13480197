/*
 * Builds the context a Material view should inflate with. It reads the view's materialThemeOverlay
 * and, when one is set and not already applied, wraps the context in it and then re-applies the
 * view's own theme attribute on top. b reads the overlay id and a reads the theme id, and c
 * combines them.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a_2 {
  // 16842752 is android.R.attr.theme
  private static final int[] a = new int[] {
    16842752,
    R.attr.theme
  };

  private static final int[] b = new int[] { R.attr.materialThemeOverlay };
  
  private static int a(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, a);
    // Indexes 0 and 1 follow the order of array a; the first non-zero id wins, and 0 means neither
    // attribute is set.
    int androidThemeId = typedArray.getResourceId(0, 0);
    int fallbackThemeId = typedArray.getResourceId(1, 0);
    typedArray.recycle();
    if (androidThemeId == 0)
      androidThemeId = fallbackThemeId; 
    return androidThemeId;
  }
  
  private static int b(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Passing defStyleAttr and defStyleRes lets a default style supply the overlay when the layout
    // attributes do not.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, b, defStyleAttr, defStyleRes);
    int overlayId = typedArray.getResourceId(0, 0);
    typedArray.recycle();
    return overlayId;
  }
  
  // Wraps the context in the overlay theme unless that theme is already applied.
  public static Context c(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int overlayId = b(context, attrs, defStyleAttr, defStyleRes);
    int alreadyThemed;
    // Comparing theme ids skips wrapping a context that already carries this overlay, so nested
    // views do not stack the same overlay again.
    if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId) {
      alreadyThemed = 1;
    } else {
      alreadyThemed = 0;
    } 
    if (overlayId != 0 && alreadyThemed == 0) {
      Context themedContext = new ContextThemeWrapper(context, overlayId);
      int themeId = a(context, attrs);
      // Applying with force true lets the view's own theme override values the overlay set.
      if (themeId != 0)
        themedContext.getTheme().applyStyle(themeId, true); 
      return themedContext;
    } 
    return context;
  }
}
