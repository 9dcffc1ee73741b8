/*
 * Holds a single listener for its subclasses: a subclass supplies getValue and calls notifyChange
 * after each change it wants reported. Setting a new listener replaces the old one, and setting
 * null turns reporting off.
 */
package app.options.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * A view that holds an int value and tells a listener when the value changes.
 */
public abstract class ValueWidget extends View
{
    /** Told of each change of a widget's value. */
    public interface OnChangeListener
    {
        void onValueChanged(ValueWidget widget, int value);
    }

    private OnChangeListener listener;

    protected ValueWidget(Context context)
    {
        super( context );
    }

    public void setChangeListener(OnChangeListener listener)
    {
        this.listener = listener;
    }

    public abstract int getValue();

    /** Tells the listener, if any, the current value. */
    protected void notifyChange()
    {
        // getValue is read at the moment of the call, so a subclass must store the new value
        // before calling notifyChange.
        if( listener != null )
            listener.onValueChanged( this, getValue() );
    }
}
