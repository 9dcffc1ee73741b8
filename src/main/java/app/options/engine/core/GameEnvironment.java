/*
 * Gathers the activity, its window, the icon sheet and the pixel sizes and colours that the
 * widgets read when they build themselves. The constructor decodes the icon sheet and converts
 * every size once: dp for layout sizes and sp for text sizes, both from the display metrics of the
 * activity's resources. The public final fields then stay fixed for the life of the object. The
 * three boolean flags are its only mutable state.
 */
package app.options.engine.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ScrollView;

import app.options.ui.widget.CheckRow;
import com.odesys.solitaire.ads.R;

/**
 * The activity, its window and the sizes, colours and icons that the board and the dialogs share.
 */
public class GameEnvironment
{
    /** Horizontal and vertical padding in pixels. */
    public static class Padding
    {
        public final int horizontal;
        public final int vertical;

        Padding(int horizontal, int vertical)
        {
            this.horizontal = horizontal;
            this.vertical   = vertical;
        }
    }

    public final Activity activity;
    public final Window   window;
    /** The icon sheet: six cells a row, each of iconSize. */
    public final Bitmap   icons;
    public final CardSize iconSize;
    public final float    textSize;
    public final float    labelTextSize;
    public final float    pickerTextSize;
    public final int      tint = 0xff4a9ad4;
    public final Padding  padding;
    public final float    cornerRadius;
    public final int      borderWidth;
    public final int      rowHeight;
    public final Drawable background = new ColorDrawable(0xf0183a2a);
    public boolean sharingDisabled     = false;
    public boolean keepAspectSupported = true;
    public boolean keepAspect          = true;

    public GameEnvironment(Activity activity)
    {
        this.activity  = activity;
        this.window    = activity.getWindow();
        this.icons     = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icons);
        // Each cell is a sixth of the sheet in both directions, so a 300 by 240 bitmap gives 50 by
        // 40 cells; integer division drops any remainder.
        this.iconSize  = new CardSize(icons.getWidth() / 6, icons.getHeight() / 6);
        this.textSize       = sp(16);
        this.labelTextSize  = sp(22);
        this.pickerTextSize = sp(30);
        this.padding      = new Padding(dp(8), dp(6));
        this.cornerRadius = dp(8);
        // Rounding can give 0 at a density below 0.5, so the border is kept at least one pixel
        // wide.
        this.borderWidth  = Math.max(1, dp(1));
        this.rowHeight    = dp(44);
    }

    /** Density-independent pixels to pixels. */
    public int dp(int n)
    {
        // Rounds to the nearest pixel: at density 1.5, dp(8) is 12 and dp(1) is 2, since 1.5
        // rounds up.
        return Math.round(n * activity.getResources().getDisplayMetrics().density);
    }

    private float sp(int n)
    {
        // Unlike dp, the result stays a float and follows the user's font scale as well as the
        // density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, n,
            activity.getResources().getDisplayMetrics());
    }

    public ScrollView createScrollView(Context context)
    {
        ScrollView view = new ScrollView(context);
        // Fill viewport stretches content shorter than the scroll view to its full height; the
        // fading edge is turned off.
        view.setFillViewport(true);
        view.setVerticalFadingEdgeEnabled(false);
        return view;
    }

    /** Dims a row while it is disabled. */
    public void styleRow(CheckRow row)
    {
        // Reads the enabled flag only when called, so it must be called again after the row is
        // enabled or disabled.
        row.setAlpha(row.isEnabled() ? 1f : 0.5f);
    }

    public String getUserAgent()
    {
        // Gives the package name followed by the Android release in parentheses.
        return activity.getPackageName() + " (Android " + Build.VERSION.RELEASE + ")";
    }

    /** True when the activity runs inside another activity's window. */
    public boolean isEmbedded()
    {
        return activity.getParent() != null;
    }
}
