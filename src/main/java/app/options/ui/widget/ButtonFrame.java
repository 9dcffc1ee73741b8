/*
 * Makes every non-Button child of the frame, and every view beneath that child, neither clickable,
 * long-clickable nor focusable at the moment it is added. Touches and focus therefore go to the
 * Button below the overlay.
 */
package app.options.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The frame of an icon button: a Button filling the frame with the icon and label laid over it.
 * The overlay never takes touches or focus, so touches on it reach the Button below.
 */
public class ButtonFrame extends FrameLayout
{
    public ButtonFrame(Context context)
    {
        super( context );
    }

    @Override
    public void onViewAdded(View child)
    {
        super.onViewAdded( child );
        if( !( child instanceof Button ) )
            passThrough( child );
    }

    private static void passThrough(View view)
    {
        view.setClickable( false );
        view.setLongClickable( false );
        view.setFocusable( false );
        if( view instanceof ViewGroup )
        {
            ViewGroup group = (ViewGroup)view;
            // Only views already inside the overlay when it is added are changed; views added to
            // it later keep their own settings.
            for( int i = 0; i < group.getChildCount(); i++ )
                passThrough( group.getChildAt( i ) );
        }
    }
}
