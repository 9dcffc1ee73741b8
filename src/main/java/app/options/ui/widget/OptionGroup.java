/*
 * Keeps single selection across radio buttons by giving every added button one shared listener.
 * Checking a button records it and unchecks every other button. Unchecking the recorded button
 * clears the record.
 */
package app.options.ui.widget;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most one of its radio buttons checked: checking one unchecks the others. The buttons
 * may sit anywhere in the view tree.
 */
public class OptionGroup
{
    private final List<RadioButton> buttons = new ArrayList<>();
    private RadioButton checked;

    private final CompoundButton.OnCheckedChangeListener listener =
        new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked)
            {
                // Unchecking the others from select calls this listener again with false for each
                // of them; those calls leave checked alone because none of them is the recorded
                // button.
                if( isChecked )
                    select( (RadioButton)button );
                else if( button == checked )
                    checked = null;
            }
        };

    /** Adds a button. One added already checked becomes the checked one. */
    public void add(RadioButton button)
    {
        buttons.add( button );
        button.setOnCheckedChangeListener( listener );
        // Adding a second checked button unchecks the first, so the last checked button added
        // wins.
        if( button.isChecked() )
            select( button );
    }

    /** The checked button, or null when none is. */
    public RadioButton getChecked()
    {
        return checked;
    }

    private void select(RadioButton button)
    {
        checked = button;
        for( RadioButton other : buttons )
        {
            if( other != button && other.isChecked() )
                other.setChecked( false );
        }
    }
}
