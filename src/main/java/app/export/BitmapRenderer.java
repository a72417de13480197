// Renders a result layout into a bitmap for the PDF: measured at the given width in dp, laid out and drawn on a Canvas.
package app.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

public final class BitmapRenderer {

    /**
     * The layout is measured at width dp wide and as tall as its content wants, laid out at that
     * size and drawn into a bitmap of the same size. A layout with nothing to show still gets a
     * one-pixel bitmap, since a bitmap cannot be empty.
     */
    public final Bitmap renderBitmap(LinearLayout layout, float width) {
        float density = layout.getResources().getDisplayMetrics().density;
        int widthPx = (int) (width * density);
        layout.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, layout.getMeasuredWidth()), Math.max(1, layout.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        layout.draw(canvas);
        return bitmap;
    }

    public final Bitmap render(LinearLayout layout, float width) {
        return renderBitmap(layout, width);
    }

    public final Bitmap toBitmap(LinearLayout layout, float width) {
        return renderBitmap(layout, width);
    }
}
