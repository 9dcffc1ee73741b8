/*
 * Shows a modal popup for choosing a deal number from 1 to 1000000. It has a row with a step-down
 * icon, a step-up icon, a white label echoing the number and a third icon (id 502), with a digit
 * picker below. The step buttons keep the picker within 0 to 999999, and a picker value of 0 is
 * shown and returned as 1000000. Clicking the third icon, pressing back or touching outside the
 * frame dismisses the dialog, and every dismissal sends command 501 to the controller through
 * onDismiss.
 */
package app.options.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.options.engine.core.CardSize;
import app.options.engine.core.GameEnvironment;
import app.options.ui.widget.ButtonBackground;
import app.options.ui.widget.ButtonFrame;
import app.options.ui.widget.ModalFrame;
import app.options.ui.widget.NumberPicker;
import app.options.ui.widget.ValueWidget;
import com.odesys.solitaire.ads.R;

/**
 * Listens to its own icon buttons and to its own dismissal, so the controller hears about both the
 * clicked id and the closing.
 */
public class DealNumberDialog extends Dialog
    implements
        View.OnClickListener,
        DialogInterface.OnDismissListener
{
    /**
     * Supplies the game window, the sizes, the icon sheet and the tint used to build the layout.
     */
    private final GameEnvironment environment;
    /**
     * Provides the starting deal number from its options and receives commands on click and on
     * dismissal.
     */
    private final GameView     controller;
    /**
     * Holds the chosen number; getValue and the label both read it and map 0 to 1000000.
     */
    private final NumberPicker numberPicker;
    /**
     * Set once from the options at construction, then only from the picker's change listener.
     */
    private final TextView     numberText;

    public DealNumberDialog(
        Context context,
        GameEnvironment environment,
        GameView controller )
    {
        // The fullscreen theme is chosen only when the game window has the fullscreen flag set.
        super(context,
            (environment.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN ) == 0
                ? R.style.Theme_Popup
                :  R.style.Theme_Popup_Fullscreen );
        this.environment = environment;
        this.controller = controller;

        LinearLayout rootLayout;
        LinearLayout verticalLayout;
        LinearLayout horizontalLayout;
        ViewGroup    minusDealFrame;
        ViewGroup    plusDealFrame;
        ViewGroup    okFrame;

        verticalLayout   = new LinearLayout(context);
        verticalLayout.setOrientation( LinearLayout.VERTICAL );
        int margin = environment.dp(6);

        horizontalLayout = new LinearLayout(context);
        horizontalLayout.setPadding(0, 0, 0, margin );
        horizontalLayout.setGravity( Gravity.CENTER_VERTICAL );
        // Colour 0 is fully transparent ARGB, so the row shows the frame behind it.
        horizontalLayout.setBackgroundDrawable( new PaintDrawable(0) );
        numberText = new TextView(context);
        numberText.setTextColor(Color.WHITE);
        numberText.setTextSize( TypedValue.COMPLEX_UNIT_PX, this.environment.labelTextSize);
        numberText.setText( String.valueOf(controller.getOptions().gameNumber) );
        numberText.setTypeface( Typeface.DEFAULT );
        numberText.setGravity( Gravity.CENTER );

        // Each cell's id minus 500 picks its icon: 502 takes column 2 of row 0, 518 takes column 0
        // of row 3, and 519 takes column 1 of row 3.
        okFrame    = createCell( context, environment.icons, environment.iconSize, 502, 500,
            this );
        minusDealFrame = createCell( context, environment.icons, environment.iconSize, 518, 500,
            this );
        plusDealFrame = createCell( context, environment.icons, environment.iconSize, 519, 500,
            this );
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.0f );
        // The row order is step-down, step-up, label, third icon; only the label has weight 1, so
        // it takes the leftover width.
        horizontalLayout.addView( minusDealFrame, wrap );
        horizontalLayout.addView( plusDealFrame, wrap );
        horizontalLayout.addView( numberText,
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f ) );
        horizontalLayout.addView( okFrame, wrap );

        verticalLayout.addView( horizontalLayout,
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT ) );

        // Constructed with 6 and given id 550 so the icon buttons can name it as their down-focus
        // target.
        numberPicker = new NumberPicker(this.environment.activity, 6 );
        numberPicker.setBackgroundColor(Color.BLACK);
        numberPicker.setTextSize(this.environment.pickerTextSize);
        numberPicker.setTint(this.environment.tint);
        numberPicker.setValue(controller.getOptions().gameNumber);
        numberPicker.setId(550);
        numberPicker.setChangeListener(new ValueWidget.OnChangeListener()
        {
            @Override
            public void onValueChanged(
                ValueWidget picker,
                int value )
            {
                int nextValue = numberPicker.getValue();
                // Reads the picker rather than the callback value and maps 0 to 1000000, the same
                // rule as getValue; for example, picker 0 shows 1000000 and picker 42 shows 42.
                numberText.setText( String.valueOf( nextValue == 0 ? 1000000 : nextValue ) );
            }
        });
        verticalLayout.addView(
            numberPicker,
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT ) );

        FrameLayout dialogFrame = new ModalFrame( environment.activity, environment )
        {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event)
            {
                // Always reports the touch as consumed, whatever the children did, so touches
                // inside the frame never look unhandled to the dialog's dispatchTouchEvent and
                // never dismiss it.
                super.dispatchTouchEvent( event );
                return true;
            }
        };
        dialogFrame.addView( verticalLayout );
        dialogFrame.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT ) );

        rootLayout = new LinearLayout( environment.activity )
        {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh)
            {
                super.onSizeChanged( w, h, oldw, oldh);
                // Re-syncs the dialog window's fullscreen flag with the game window's on every
                // size change, so the match does not rest only on the theme chosen at
                // construction.
                if( (environment.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN ) == 0 )
                    DealNumberDialog.this.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN);
                else
                    DealNumberDialog.this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN );
            }
        };
        // Centres the frame in the root layout; the surrounding area is where touches the frame
        // does not claim land.
        rootLayout.setGravity( Gravity.CENTER );
        rootLayout.addView( dialogFrame );
        setContentView( rootLayout );

        // Focus map for the three icons: up stays put, down goes to the picker (550), and
        // left/right move through the row order 518, 519, 502 and wrap at both ends, so left from
        // 518 reaches 502.
        okFrame.findViewById(502).setNextFocusUpId(502);
        okFrame.findViewById(502).setNextFocusLeftId(519);
        okFrame.findViewById(502).setNextFocusRightId(518);
        okFrame.findViewById(502).setNextFocusDownId(550);

        minusDealFrame.findViewById(518).setNextFocusUpId(518);
        minusDealFrame.findViewById(518).setNextFocusLeftId(502);
        minusDealFrame.findViewById(518).setNextFocusRightId(519);
        minusDealFrame.findViewById(518).setNextFocusDownId(550);

        plusDealFrame.findViewById(519).setNextFocusUpId(519);
        plusDealFrame.findViewById(519).setNextFocusLeftId(518);
        plusDealFrame.findViewById(519).setNextFocusRightId(502);
        plusDealFrame.findViewById(519).setNextFocusDownId(550);

        // Routes every dismissal, however it is triggered, to onDismiss.
        setOnDismissListener( this );
   }

    /**
     * Builds a focusable icon button inside a ButtonFrame. buttonID becomes the button's view id,
     * and buttonID - baseId selects the icon. The icon is cut at cell size, so that cell must lie
     * within the bitmap.
     */
    private ViewGroup createCell(
        Context context,
        Bitmap bitmap,
        CardSize size,
        int buttonID,
        int baseId,
        View.OnClickListener listener )
    {
        int i;
        Button button;
        ButtonBackground background;
        ViewGroup frame;
        LinearLayout layout;
        ImageView imageView;

        i   = environment.dp(4);
        // Apart from 0, passes two translucent black colours with alpha 0x5f and 0x7f in the top
        // byte.
        background = new ButtonBackground(
            environment,
            0,
            0x5f << 24,
            0x7f << 24 );
        frame  = new ButtonFrame(context);
        button = new Button( context );
        button.setFocusable( true );
        // Touch clicks without taking focus, so focus moves, and the focus map applies, only with
        // keys.
        button.setFocusableInTouchMode( false );
        button.setBackgroundDrawable( background );
        button.setId( buttonID );
        button.setOnClickListener( listener );
        button.setSingleLine( false );
        // No minimum size from the theme: the row leaves the number its room.
        button.setMinWidth( 0 );
        button.setMinimumWidth( 0 );
        layout  = new LinearLayout( context );
        layout.setPadding( i, i, i, i  );
        layout.setOrientation( LinearLayout.VERTICAL );
        layout.setGravity( Gravity.CENTER_HORIZONTAL );
        // Icon position in the sheet, six cells per row.
        i   = buttonID - baseId;
        int x = i % 6;
        int y = i / 6;
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT ));
        // Cuts one size.width by size.height tile; with 40x40 cells, id 518 gives index 18, column
        // 0 and row 3, so the tile starts at (0, 120).
        imageView.setImageBitmap(
            Bitmap.createBitmap( bitmap,
                x * size.width,
                y * size.height,
                size.width,
                size.height ) );
        layout.addView( imageView );
        button.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT,
            FrameLayout.LayoutParams.FILL_PARENT ));
        // The button goes in first and the icon layout second, so the icon draws over the button's
        // background; both fill the frame.
        frame.addView( button );
        layout.setLayoutParams( new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.FILL_PARENT,
            FrameLayout.LayoutParams.FILL_PARENT ));
        frame.addView( layout );
        return frame;
    }

    public int getValue()
    {
        // Maps picker 0 to 1000000, matching the label; any other value is returned as is.
        return ( numberPicker.getValue() == 0 ) ? 1000000 : numberPicker.getValue();
    }

    // The back key dismisses the dialog.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if( event.getKeyCode() == KeyEvent.KEYCODE_BACK )
        {
            // Both the down and the up event are consumed, but only the up dismisses, so one press
            // dismisses once.
            if( event.getAction() == KeyEvent.ACTION_UP)
                dismiss();
            return true;
        }
        return super.dispatchKeyEvent( event );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        // Dismisses only when no view consumed the touch; because the modal frame always claims
        // its own touches, this catches touches outside it.
        boolean handled = super.dispatchTouchEvent( event );
        if( !handled )
            dismiss();
        return handled;
    }

    @Override
    public void onClick(View widget)
    {
        switch( widget.getId() )
        {
            case 518:
            {
                // Steps down with wraparound: 0 goes to 999999, otherwise the value drops by 1;
                // for example, 1 goes to 0, which displays as 1000000.
                int value = numberPicker.getValue();
                numberPicker.stepTo( ( value != 0 ) ? ( value - 1 ) : 999999 );
                break;
            }
            case 519:
            {
                // Steps up with wraparound: 999999 goes to 0, shown as 1000000, otherwise the
                // value rises by 1.
                int value = numberPicker.getValue();
                numberPicker.stepTo( ( value  == 999999 ) ? 0 : ( value + 1 ) );
                break;
            }
            default:
            {
                // Any other id, here 502, closes the dialog and forwards that id and view to the
                // controller; onDismiss also sends 501.
                dismiss();
                controller.handleCommand( widget.getId(), widget );
                break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // Sent for every way of dismissing: the back key, an outside touch or the default click
        // branch.
        controller.handleCommand( 501, findViewById(501));
    }
}
