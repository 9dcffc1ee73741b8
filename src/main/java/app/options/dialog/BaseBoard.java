/*
 * Holds the board's base view and two static formatters that GameView.drawStatus uses for the
 * status line: elapsed seconds as a clock string, and a score shown as money in one mode.
 */
package app.options.dialog;

import android.content.Context;
import android.view.View;

/**
 * The view the board is drawn on, with the formats of its status values.
 */
public class BaseBoard extends View
{
    public BaseBoard(Context context)
    {
        super(context);
    }

    /**
     * Seconds as minutes and seconds, "07:05"; with hours set, as "1:02:05".
     */
    public static String formatTime(int seconds, boolean hours)
    {
        // With hours, 3725 seconds gives 1, 2 and 5, so "1:02:05". Without hours, minutes are not
        // wrapped at 60, so 3725 gives "62:05".
        if( hours )
            return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Mode 2 (Vegas) scores are money: -52 shows as "-$52".
     */
    public static String formatScore(int score, int mode)
    {
        if( mode == 2 )
            return ( score < 0 ? "-$" : "$" ) + Math.abs(score);
        return String.valueOf(score);
    }
}
