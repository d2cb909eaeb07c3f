/*
 * Static helpers that convert dp to pixels and sum a view's offsets up to the content view.
 */
package com.melvetix.widgets.material;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils {
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates toward zero: 7 dp at density 1.5 gives 10.5 px, which becomes 10.
        return (int) px;
    }

    public static int getRelativeTop(View myView) {
        // Each level adds its own offset, including the content view's own.
        if (myView.getId() == android.R.id.content)
            return myView.getTop();
        else
            return myView.getTop() + getRelativeTop((View) myView.getParent());
    }

    public static int getRelativeLeft(View myView) {
        if (myView.getId() == android.R.id.content)
            return myView.getLeft();
        else
            return myView.getLeft() + getRelativeLeft((View) myView.getParent());
    }
}
