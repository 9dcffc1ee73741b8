/*
 * Gives a FrameLayout its dialog look once, when it is built, from GameEnvironment's corner
 * radius, border width and padding.
 */
package app.options.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import app.options.engine.core.GameEnvironment;

/**
 * The framed panel of a popup dialog: a dark rounded background with a light border.
 */
public class ModalFrame extends FrameLayout
{
    public ModalFrame(Context context, GameEnvironment env)
    {
        super( context );
        GradientDrawable background = new GradientDrawable();
        // The colours are ARGB, so their top byte sets how much of what lies beneath shows through
        // the fill and the border.
        background.setColor( 0xf0101410 );
        background.setCornerRadius( env.cornerRadius );
        background.setStroke( env.borderWidth, 0xc0ffffff );
        setBackground( background );
        setPadding( env.padding.horizontal, env.padding.vertical,
            env.padding.horizontal, env.padding.vertical );
    }
}
