/*
 * Builds a vertical page in code: a header row, and under it a content frame that takes the
 * remaining height. The header's titles column has weight 1, so it fills whatever space the
 * buttons leave and stays centred between them. Start buttons are inserted at a running index
 * before the titles and end buttons are appended after everything, so the order of the add calls
 * sets their order. Each button stacks a stretched Button under an icon-and-label row inside a
 * ButtonFrame. Its icon is cut from the environment's icon sheet by the button id.
 */
package app.options.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.options.engine.core.CardSize;
import app.options.engine.core.GameEnvironment;
import app.options.ui.widget.ButtonBackground;
import app.options.ui.widget.ButtonFrame;

/**
 * A page of a full-screen dialog: a header with icon buttons at both ends and a title (and
 * subtitle) between them, and the page's content below.
 */
public class PageView extends LinearLayout
{
    private final GameEnvironment env;
    private final LinearLayout    header;
    private final FrameLayout     content;
    /**
     * Both the number of start buttons added so far and the index for the next one, which is just
     * before the titles.
     */
    private int startButtons;

    public PageView(Context context, GameEnvironment env, String title)
    {
        this( context, env, title, null );
    }

    public PageView(Context context, GameEnvironment env, String title, String subtitle)
    {
        super( context );
        this.env = env;
        setOrientation( VERTICAL );

        LinearLayout titles = new LinearLayout( context );
        titles.setOrientation( VERTICAL );
        titles.setGravity( Gravity.CENTER );
        titles.addView( createLabel( context, title, Color.WHITE, env.textSize ) );
        if( subtitle != null )
            titles.addView( createLabel( context, subtitle, 0xafffffff, env.textSize * 0.8f ) );

        header = new LinearLayout( context );
        header.setOrientation( HORIZONTAL );
        header.setGravity( Gravity.CENTER_VERTICAL );
        // Width 0 with weight 1: the titles take all the width the buttons do not use.
        header.addView( titles, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1.0f ) );
        addView( header, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );

        content = new FrameLayout( context );
        // Height 0 with weight 1: the content fills all the height the header leaves.
        addView( content, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1.0f ) );
    }

    /** Adds an icon button after the earlier start buttons and returns its Button. */
    public Button addStartButton(
        Context context,
        String label,
        int id,
        int baseId,
        View.OnClickListener listener )
    {
        // The first start button goes in at index 0 and the second at 1, which pushes the titles
        // to index 2.
        return addButton( context, label, id, baseId, listener, startButtons++ );
    }

    /** Adds an icon button at the end of the header and returns its Button. */
    public Button addEndButton(
        Context context,
        String label,
        int id,
        int baseId,
        View.OnClickListener listener )
    {
        // The index is the current child count, so each end button lands after every earlier view,
        // end buttons included.
        return addButton( context, label, id, baseId, listener, header.getChildCount() );
    }

    /** Shows the view in the content area, in place of any earlier content. */
    public void setContent(View view)
    {
        // Any earlier content is removed first, so the frame holds only one view at a time.
        content.removeAllViews();
        content.addView( view );
    }

    /**
     * Builds a ButtonFrame holding a Button with an icon, and a label when there is one, laid over
     * it, and puts it into the header at the index. id - baseId is the icon's cell in the sheet.
     */
    private Button addButton(
        Context context,
        String label,
        int id,
        int baseId,
        View.OnClickListener listener,
        int index )
    {
        int margin = env.dp(4);
        FrameLayout frame = new ButtonFrame( context );
        frame.setPadding( margin, margin, margin, margin );

        Button button = new Button( context );
        button.setFocusable( true );
        // The button takes key focus, but a touch does not focus it first, so one tap clicks it.
        button.setFocusableInTouchMode( false );
        button.setBackgroundDrawable( new ButtonBackground( env, 0, 0x5f000000, 0x7f000000 ) );
        button.setId( id );
        button.setOnClickListener( listener );
        button.setSingleLine( false );

        LinearLayout layout = new LinearLayout( context );
        layout.setPadding( margin, margin, margin, margin );
        layout.setOrientation( HORIZONTAL );
        layout.setGravity( Gravity.CENTER );
        // The icon sheet has six cells a row.
        int i = id - baseId;
        CardSize size = env.iconSize;
        ImageView icon = new ImageView( context );
        icon.setImageBitmap( Bitmap.createBitmap( env.icons,
            i % 6 * size.width,
            i / 6 * size.height,
            size.width,
            size.height ) );
        layout.addView( icon, new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        // A null or empty label leaves an icon-only button.
        if( label != null && label.length() > 0 )
        {
            TextView text = createLabel( context, label, Color.WHITE, env.textSize );
            text.setSingleLine();
            text.setPadding( margin, 0, margin, 0 );
            layout.addView( text );
        }

        // The button fills the frame and the icon row is added after it, so the row is drawn on
        // top of the button's background.
        frame.addView( button, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        frame.addView( layout, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        header.addView( frame, index,
            new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        return button;
    }

    private static TextView createLabel(Context context, String label, int color, float size)
    {
        TextView text = new TextView( context );
        text.setTextColor( color );
        // Sizes are in pixels, because env.textSize is passed through as a pixel value.
        text.setTextSize( TypedValue.COMPLEX_UNIT_PX, size );
        text.setText( label );
        text.setTypeface( Typeface.DEFAULT );
        text.setGravity( Gravity.CENTER );
        return text;
    }
}
