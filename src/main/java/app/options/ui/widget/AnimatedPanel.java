/*
 * A ViewAnimator with nothing added; switching pages and animating them come from ViewAnimator
 * itself.
 */
package app.options.ui.widget;

import android.content.Context;
import android.widget.ViewAnimator;

/**
 * The panel that holds the pages of a dialog and slides them in and out.
 */
public class AnimatedPanel extends ViewAnimator
{
    public AnimatedPanel(Context context)
    {
        super( context );
    }
}
