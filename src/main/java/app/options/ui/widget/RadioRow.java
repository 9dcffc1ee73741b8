/*
 * Builds a row holding a radio button and a flexible spacer, ordered by the flag: button then
 * spacer, or spacer then button. setName puts the name between button and spacer, or before both.
 * Clicking the row checks the button. An optional one-pixel line is drawn after the children, so
 * it lies over them along the bottom edge.
 */
package app.options.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.options.engine.core.GameEnvironment;

import java.util.Arrays;

/**
 * A row with a name and a radio button, before the name or after it. A click on the row checks
 * the button. The row can draw a thin divider along its bottom.
 */
public class RadioRow extends LinearLayout
{
    private final RadioButton radioButton;
    private final boolean     buttonFirst;
    private final Paint       divider;
    private TextView name;

    public RadioRow(Context context, GameEnvironment env, boolean checked, boolean separator,
        float radius, boolean flag)
    {
        super( context );
        setOrientation( HORIZONTAL );
        setGravity( Gravity.CENTER_VERTICAL );
        setClickable( true );
        buttonFirst = flag;
        float[] radii = new float[8];
        // All eight entries get the same radius, so every corner of the pressed highlight is
        // rounded alike.
        Arrays.fill( radii, radius );
        setBackground( CheckRow.pressedHighlight( radii ) );
        if( separator )
        {
            divider = new Paint();
            divider.setColor( 0x40ffffff );
        }
        else
            divider = null;
        radioButton = new RadioButton( context );
        // The button is checked before it joins any group; an OptionGroup that adds it later sees
        // it already checked and selects it.
        radioButton.setChecked( checked );
        // The spacer keeps the button at the far end when it comes after the name.
        View spacer = new View( context );
        LayoutParams wrap = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        if( flag )
        {
            addView( radioButton, wrap );
            addView( spacer, new LayoutParams( 0, 0, 1.0f ) );
        }
        else
        {
            addView( spacer, new LayoutParams( 0, 0, 1.0f ) );
            addView( radioButton, wrap );
        }
    }

    public RadioButton getRadioButton()
    {
        return radioButton;
    }

    public void setRowPadding(int left, int top, int right, int bottom)
    {
        setPadding( left, top, right, bottom );
    }

    /** Puts the name after the button or at the start of the row, in place of any earlier one. */
    public void setName(TextView view)
    {
        if( name != null )
            removeView( name );
        name = view;
        // Index 1 puts the name right after the button and before the spacer; index 0 puts it
        // first, ahead of the spacer and the button.
        addView( view, buttonFirst ? 1 : 0,
            new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
    }

    @Override
    public boolean performClick()
    {
        boolean handled = super.performClick();
        // A click only checks and never unchecks, so clicking a row whose button is already
        // checked leaves it checked.
        if( isEnabled() )
            radioButton.setChecked( true );
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw( canvas );
        // The rect covers only the last pixel row, from getHeight() - 1 to getHeight().
        if( divider != null )
            canvas.drawRect( 0, getHeight() - 1, getWidth(), getHeight(), divider );
    }
}
