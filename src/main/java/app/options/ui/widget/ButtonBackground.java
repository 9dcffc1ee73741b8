/*
 * Draws a rounded rectangle whose fill colour follows the view's drawable state. onStateChange
 * picks one of three colours through colorFor and redraws only when the colour actually changes.
 * The alpha set on the drawable scales the colour's own alpha instead of replacing it, and draw
 * paints nothing when the result is zero. The corner radius comes from
 * GameEnvironment.cornerRadius.
 */
package app.options.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.options.engine.core.GameEnvironment;

/**
 * The background of an icon button: a rounded rectangle filled with one colour for the normal,
 * the focused and the pressed state.
 */
public class ButtonBackground extends Drawable
{
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect  = new RectF();
    private final float radius;
    private final int   normal;
    private final int   focused;
    private final int   pressed;
    /**
     * The colour for the current state; it is normal until the first state change.
     */
    private int color;
    private int alpha = 255;

    public ButtonBackground(GameEnvironment env, int normal, int focused, int pressed)
    {
        this.radius  = env.cornerRadius;
        this.normal  = normal;
        this.focused = focused;
        this.pressed = pressed;
        this.color   = normal;
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Scales the colour's own alpha by the drawable alpha: a colour alpha of 128 at drawable
        // alpha 128 gives 128 * 128 / 255 = 64.
        int a = ( color >>> 24 ) * alpha / 255;
        if( a == 0 )
            return;
        paint.setColor( color );
        // setColor also sets the paint alpha from the colour, so the scaled alpha has to be set
        // after it.
        paint.setAlpha( a );
        rect.set( getBounds() );
        canvas.drawRoundRect( rect, radius, radius, paint );
    }

    @Override
    public boolean isStateful()
    {
        // Returning true makes the view pass its state changes to onStateChange.
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state)
    {
        int next = colorFor( state );
        // Returning false when the colour stays the same tells the caller that no redraw is
        // needed.
        if( next == color )
            return false;
        color = next;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter filter)
    {
        paint.setColorFilter( filter );
        invalidateSelf();
    }

    @Override
    public int getOpacity()
    {
        // The corners stay uncovered, so the drawable is never opaque.
        return ( color >>> 24 ) == 0 || alpha == 0 ? PixelFormat.TRANSPARENT : PixelFormat.TRANSLUCENT;
    }

    /** Pressed wins over focused, which wins over normal. */
    private int colorFor(int[] state)
    {
        boolean isFocused = false;
        // A focused entry only marks a flag, so the scan goes on and a later pressed entry still
        // wins.
        for( int s : state )
        {
            if( s == android.R.attr.state_pressed )
                return pressed;
            if( s == android.R.attr.state_focused )
                isFocused = true;
        }
        return isFocused ? focused : normal;
    }
}
