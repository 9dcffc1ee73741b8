/*
 * Builds a horizontal row whose children run name, value, a flexible spacer and the check box.
 * setName and setValue insert their views at fixed places relative to these. The constructor adds
 * only the spacer and the check box, so a row with no name or value shows the box at the far end.
 * Clicking the row toggles the box, and enabling or disabling the row is passed on to every child.
 */
package app.options.ui.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.options.engine.core.GameEnvironment;

/**
 * One row of a framed group: a name, a value and a check box. A click on the row toggles the
 * box. The pressed highlight rounds the top corners of a group's first row and the bottom
 * corners of its last.
 */
public class CheckRow extends LinearLayout
{
    private final CheckBox checkBox;
    private TextView name;
    private TextView value;

    public CheckRow(Context context, GameEnvironment env, boolean first, boolean last, float radius)
    {
        super( context );
        setOrientation( HORIZONTAL );
        setGravity( Gravity.CENTER_VERTICAL );
        setClickable( true );
        float top    = first ? radius : 0;
        float bottom = last ? radius : 0;
        setBackground( pressedHighlight(
            new float[] { top, top, top, top, bottom, bottom, bottom, bottom } ) );
        // The zero-width spacer with weight 1 takes all the spare width and pushes the check box
        // to the end.
        addView( new View( context ), new LayoutParams( 0, 0, 1.0f ) );
        checkBox = new CheckBox( context );
        addView( checkBox, new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
    }

    /** A background that shows only while pressed, with the given corner radii. */
    static StateListDrawable pressedHighlight(float[] radii)
    {
        ShapeDrawable highlight = new ShapeDrawable( new RoundRectShape( radii, null, null ) );
        highlight.getPaint().setColor( 0x33ffffff );
        StateListDrawable background = new StateListDrawable();
        // With no other state entry, the list draws nothing while the row is not pressed.
        background.addState( new int[] { android.R.attr.state_pressed }, highlight );
        return background;
    }

    public CheckBox getCheckBox()
    {
        return checkBox;
    }

    public void setRowPadding(int left, int top, int right, int bottom)
    {
        setPadding( left, top, right, bottom );
    }

    /** Puts the name at the start of the row, in place of any earlier one. */
    public void setName(TextView view)
    {
        if( name != null )
            removeView( name );
        name = view;
        // Index 0 keeps the name first even when a value was added before it.
        addView( view, 0, new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
    }

    /** Puts the value just before the check box, in place of any earlier one. */
    public void setValue(TextView view)
    {
        if( value != null )
            removeView( value );
        value = view;
        // Inserting at the check box's index puts the value after the spacer and right before the
        // box.
        addView( view, indexOfChild( checkBox ),
            new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled( enabled );
        // Disabling the row also disables the check box, so a touch on the box itself doesn't
        // toggle it.
        for( int i = 0; i < getChildCount(); i++ )
            getChildAt( i ).setEnabled( enabled );
    }

    @Override
    public boolean performClick()
    {
        // super.performClick runs any click listener before the toggle, so the listener sees the
        // old checked state; the enabled check is needed because performClick can be called on a
        // disabled row.
        boolean handled = super.performClick();
        if( isEnabled() )
            checkBox.toggle();
        return handled;
    }
}
