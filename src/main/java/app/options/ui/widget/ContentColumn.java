/*
 * A LinearLayout set to vertical orientation when it is built; it adds no other behaviour of its
 * own.
 */
package app.options.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The vertical column that holds a page's content.
 */
public class ContentColumn extends LinearLayout
{
    public ContentColumn(Context context)
    {
        super( context );
        setOrientation( VERTICAL );
    }
}
