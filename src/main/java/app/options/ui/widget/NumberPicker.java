/*
 * Draws a fixed number of digit columns, each with an up mark above and a down mark below, and
 * changes one digit per tap. Every size scales from the text size: each column is 1.2 text sizes
 * wide, the view is 2.6 text sizes tall, and left() centres the digits horizontally. A tap's x
 * picks the column, and its y, above or below the middle, picks up or down. setValue wraps any int
 * into range silently, while stepTo and taps tell the listener.
 */
package app.options.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.MotionEvent;

/**
 * A row of digits, leading zeros included, each turned up or down by a tap on its upper or
 * lower half. The value runs from 0 to 10^digits - 1.
 */
public class NumberPicker extends ValueWidget
{
    private static final float COLUMN_WIDTH = 1.2f;
    private static final float HEIGHT       = 2.6f;

    private final int   digits;
    private final int   modulus;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path  mark      = new Path();
    private int value;

    public NumberPicker(Context context, int digits)
    {
        super( context );
        this.digits = digits;
        // modulus is 10 to the power of digits, for example 1000 for three digits; the product
        // fits in an int only up to nine digits.
        int m = 1;
        for( int i = 0; i < digits; i++ )
            m *= 10;
        this.modulus = m;
        textPaint.setColor( Color.WHITE );
        textPaint.setTypeface( Typeface.DEFAULT );
        textPaint.setTextAlign( Paint.Align.CENTER );
        markPaint.setStyle( Paint.Style.FILL );
    }

    public void setTextSize(float size)
    {
        textPaint.setTextSize( size );
        requestLayout();
        invalidate();
    }

    /** The colour of the up and down marks. */
    public void setTint(int color)
    {
        markPaint.setColor( color );
        invalidate();
    }

    /** Sets the value, wrapped into range, without telling the listener. */
    public void setValue(int value)
    {
        // Java's % keeps the sign of the dividend, so -1 with modulus 100 gives -1 and the
        // correction turns it into 99; 1234 gives 34.
        int v = value % modulus;
        this.value = v < 0 ? v + modulus : v;
        invalidate();
    }

    @Override
    public int getValue()
    {
        return value;
    }

    /** Sets the value like setValue and tells the listener. */
    public void stepTo(int value)
    {
        setValue( value );
        notifyChange();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float size = textPaint.getTextSize();
        // With text size 20 and three digits the wanted size is 72 by 52 pixels; resolveSize then
        // fits it to the parent's constraints.
        setMeasuredDimension(
            resolveSize( Math.round( digits * COLUMN_WIDTH * size ), widthMeasureSpec ),
            resolveSize( Math.round( HEIGHT * size ), heightMeasureSpec ) );
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if( !isEnabled() )
            return false;
        // Only lifting the finger changes anything, and the position of that up event decides the
        // change; returning true for the down event keeps the later events of the gesture coming
        // here.
        if( event.getActionMasked() == MotionEvent.ACTION_UP )
        {
            float column = textPaint.getTextSize() * COLUMN_WIDTH;
            // With text size 20 each column is 24 pixels wide, so a tap 30 pixels right of left()
            // falls in column 1; taps outside the digits are ignored.
            int   i      = (int)Math.floor( ( event.getX() - left() ) / column );
            if( i >= 0 && i < digits )
            {
                int place = 1;
                // place is the power of ten of column i counted from the left: with three digits,
                // column 0 has place 100 and column 2 has place 1.
                for( int k = digits - 1; k > i; k-- )
                    place *= 10;
                int digit = value / place % 10;
                // No carry: 9 turns up to 0 and 0 turns down to 9 within the digit.
                int next  = event.getY() < getHeight() / 2f ? ( digit + 1 ) % 10 : ( digit + 9 ) % 10;
                // Only the chosen digit changes: turning up column 1 of 295 takes the digit 9 to
                // 0, so the value becomes 295 - 90 = 205.
                value += ( next - digit ) * place;
                invalidate();
                notifyChange();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float size   = textPaint.getTextSize();
        float column = size * COLUMN_WIDTH;
        float middle = getHeight() / 2f;
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // the middle line.
        float base   = middle - ( textPaint.ascent() + textPaint.descent() ) / 2f;
        float half   = size * 0.2f;
        float tip    = size * 0.95f;
        float foot   = size * 0.75f;
        // Adding modulus and dropping the first character pads with leading zeros: value 7 with
        // three digits gives "1007" and then "007".
        String text  = String.valueOf( value + modulus ).substring( 1 );
        for( int i = 0; i < digits; i++ )
        {
            float x = left() + column * i + column / 2f;
            canvas.drawText( text, i, i + 1, x, base, textPaint );
            mark.reset();
            // The up triangle has its tip 0.95 text sizes above the middle and its base 0.75
            // above; the down triangle mirrors it below the middle.
            mark.moveTo( x, middle - tip );
            mark.lineTo( x + half, middle - foot );
            mark.lineTo( x - half, middle - foot );
            mark.close();
            mark.moveTo( x, middle + tip );
            mark.lineTo( x - half, middle + foot );
            mark.lineTo( x + half, middle + foot );
            mark.close();
            canvas.drawPath( mark, markPaint );
        }
    }

    /** The left edge of the digits, which are centred in the view. */
    private float left()
    {
        // Puts half the spare width on each side; when the view is narrower than the digits, this
        // is negative and the digits spill past both edges equally.
        return ( getWidth() - digits * COLUMN_WIDTH * textPaint.getTextSize() ) / 2f;
    }
}
