/*
 * Test helper that starts the real activity under Robolectric, takes the GameView as the first
 * child of the content view, and keeps its game and options. Every menu command and touch runs the
 * main looper until it is idle, so posted work has finished before a test checks state. Piles are
 * addressed by number, and x and y turn a pile number into a point on the board for touches.
 */
package app.options.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the real activity: its menu and touches on its board. */
class Board
{
    final ActivityController<SolitaireActivity> controller;
    final SolitaireActivity activity;
    final GameView view;
    final SolitaireGame game;
    final GameOptions options;

    Board()
    {
        controller = Robolectric.buildActivity(SolitaireActivity.class).setup();
        activity = controller.get();
        view = (GameView) ( (ViewGroup) activity.findViewById(android.R.id.content) ).getChildAt(0);
        idle();
        game = view.gameState;
        options = view.getOptions();
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void menu(int command)
    {
        shadowOf(activity).clickMenuItem(command);
        idle();
    }

    /** Deals deal number n through Next Game. */
    void deal(int n)
    {
        options.gameNumber = n - 1;
        menu(GameView.CMD_NEXT_GAME);
    }

    /** Every card on the foundations but the king of spades, which lies on pile 6. */
    static void oneCardLeft(SolitaireGame game)
    {
        PileSet piles = game.getPiles();
        piles.clear();
        // Cards 0 to 50 go thirteen to a pile onto piles 2 to 5: cards 0 to 12 on pile 2, cards 13
        // to 25 on pile 3, and so on up to card 50 on pile 5.
        for( int card = 0; card < 51; card++ )
            piles.getPile(2 + card / 13).push(card);
        piles.getPile(6).push(51);
    }

    CardPile pile(int n)
    {
        return game.getPiles().getPile(n);
    }

    float x(int n)
    {
        // Piles 0 and 1 take columns 0 and 1, piles 2 to 5 skip column 2 and take columns 3 to 6,
        // and piles from 6 up start again at column 0.
        int column = n < 2 ? n : n < 6 ? n + 1 : n - 6;
        // Centres the touch in one of seven equal columns: column 3 lands at 7/14 of the width,
        // the middle.
        return view.getWidth() * ( 2 * column + 1 ) / 14f;
    }

    float y(int n)
    {
        // Piles below 6 are touched half a column's width below the top; the rest are touched at
        // 70 percent of the height.
        return n < 6 ? view.getWidth() / 14f : view.getHeight() * 0.7f;
    }

    void touch(int action, int n)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x(n), y(n), 0));
        idle();
    }

    void tap(int n)
    {
        // A tap is a down and an up on the same pile, with no move in between.
        drag(n, n);
    }

    void drag(int from, int to)
    {
        touch(MotionEvent.ACTION_DOWN, from);
        touch(MotionEvent.ACTION_UP, to);
    }
}
