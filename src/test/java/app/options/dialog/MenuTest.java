/*
 * Drives the game through the activity's menu commands on a Board and checks what each does to the
 * deal, the statistics, the undo and redo lists, the hint and the options submenu. Dialogs a
 * command opens are fetched with ShadowDialog and worked by clicking their views by id, with
 * Board.idle run after a click that closes one, before the result is checked.
 */
package app.options.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest
{
    @Test
    public void newGameCountsTheUnfinishedOneAsLost()
    {
        // A fresh Board starts on a dealt game, so CMD_NEW_GAME abandons one in play; it is
        // expected to count as a loss, with the new deal in play, a full 24-card talon and its
        // seed kept as options.gameNumber.
        Board board = new Board();
        board.menu(GameView.CMD_NEW_GAME);
        assertEquals(1, board.game.getStats(false)[1]);
        assertEquals(1, board.game.getPhase());
        assertEquals(24, board.pile(0).size());
        assertEquals(board.game.getDeck().getSeed(), board.options.gameNumber);
    }

    @Test
    public void nextGameDealsTheFollowingNumber()
    {
        Board board = new Board();
        // CMD_NEXT_GAME deals options.gameNumber plus one: 41 gives 42.
        board.options.gameNumber = 41;
        board.menu(GameView.CMD_NEXT_GAME);
        assertEquals(42, board.game.getDeck().getSeed());
        assertEquals(42, board.options.gameNumber);
    }

    @Test
    public void restartDealsTheSameGameOutOfTheStatistics() throws IOException
    {
        Board board = new Board();
        // Restart after a draw deals the same cards byte for byte, and quitting afterwards adds no
        // loss, so the restarted game is left out of the statistics.
        byte[] dealt = SolitaireActivityTest.piles(board.game);
        board.tap(0);
        board.menu(GameView.CMD_RESTART);
        assertArrayEquals(dealt, SolitaireActivityTest.piles(board.game));
        board.menu(GameView.CMD_QUIT);
        assertEquals(0, board.game.getStats(false)[1]);
    }

    @Test
    public void quitCountsALossAndLeavesTheGameUndealt()
    {
        Board board = new Board();
        // Quit counts the loss and leaves phase 0, with no game dealt.
        board.menu(GameView.CMD_QUIT);
        assertEquals(1, board.game.getStats(false)[1]);
        assertEquals(0, board.game.getPhase());
    }

    @Test
    public void selectGameWrapsAndDealsThePickedNumber()
    {
        Board board = new Board();
        // From 1, clicks on view 518 step down and wrap: 1 to 1000000 to 999999; three clicks on
        // 519 step up and wrap back: 1000000, 1, 2. View 502 then deals game 2 and closes the
        // dialog.
        board.options.gameNumber = 1;
        board.menu(GameView.CMD_SELECT_GAME);
        DealNumberDialog dialog = (DealNumberDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(518).performClick();
        assertEquals(1000000, dialog.getValue());
        dialog.findViewById(518).performClick();
        assertEquals(999999, dialog.getValue());
        dialog.findViewById(519).performClick();
        dialog.findViewById(519).performClick();
        dialog.findViewById(519).performClick();
        assertEquals(2, dialog.getValue());
        dialog.findViewById(502).performClick();
        Board.idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, board.game.getDeck().getSeed());
        assertEquals(2, board.options.gameNumber);

        board.menu(GameView.CMD_SELECT_GAME);
        dialog = (DealNumberDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(519).performClick();
        // The back key closes the dialog without dealing: the value moved to 3, but the seed stays
        // 2.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Board.idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, board.game.getDeck().getSeed());
    }

    /** Deal 1: the ace of spades goes home, the card under it turns, the talon runs out and redeals. */
    @Test
    public void undoTakesBackEveryKindOfMoveAndRedoReplaysThem() throws IOException
    {
        Board board = new Board();
        board.options.scoring = 1;
        board.options.autoFinish = false;
        board.deal(1);
        // 27 moves: the ace home, the turn-over, 24 draws and the redeal on the 25th tap.
        byte[] dealt = SolitaireActivityTest.piles(board.game);
        board.tap(7);
        board.tap(7);
        for( int i = 0; i < 25; i++ )
            board.tap(0);
        byte[] played = SolitaireActivityTest.piles(board.game);

        for( int i = 0; i < 27; i++ )
            board.menu(GameView.CMD_UNDO);
        assertArrayEquals(dealt, SolitaireActivityTest.piles(board.game));
        assertNull(board.game.getUndoMove());
        // An undo with nothing left changes nothing.
        board.menu(GameView.CMD_UNDO);
        assertArrayEquals(dealt, SolitaireActivityTest.piles(board.game));

        // Redoing all 27 ends on the played layout, with an empty redo list and all 27 moves
        // recorded again.
        for( int i = 0; i < 27; i++ )
            board.menu(GameView.CMD_REDO);
        assertArrayEquals(played, SolitaireActivityTest.piles(board.game));
        assertNull(board.game.getRedoMove());
        assertEquals(27, board.game.getMoves().size());
    }

    @Test
    public void hintSaysWhenNoMoveIsLeft()
    {
        Board board = new Board();
        // The opening deal has a move, so no toast.
        board.menu(GameView.CMD_HINT);
        assertNull(ShadowToast.getLatestToast());

        PileSet piles = board.game.getPiles();
        // A board holding one card on pile 6 has no move, and the hint says so in a toast.
        piles.clear();
        piles.getPile(6).push(4);
        board.menu(GameView.CMD_HINT);
        assertEquals("No further moves can be made.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDealNumberShowsOnOneLineOnAPhone()
    {
        Board board = new Board();
        board.options.gameNumber = 1000000;
        board.menu(GameView.CMD_SELECT_GAME);
        // The number is the third child of the row two parents above view 518; at 360dp wide with
        // native graphics, its seven digits must fit one line.
        View row = (View) ShadowDialog.getLatestDialog().findViewById(518).getParent().getParent();
        TextView number = (TextView) ( (ViewGroup) row ).getChildAt(2);
        assertEquals("1000000", number.getText().toString());
        assertEquals(1, number.getLineCount());
    }

    /** The options menu as the activity builds it. */
    private static Menu optionsMenu(Board board)
    {
        // MenuBuilder gives a real Menu outside a window, so onCreateOptionsMenu fills it as it
        // would on screen.
        Menu menu = new MenuBuilder(board.activity);
        board.activity.onCreateOptionsMenu(menu);
        return menu;
    }

    private static MenuItem item(Menu menu, String title)
    {
        for( int i = 0; i < menu.size(); i++ )
        {
            if( title.equals(menu.getItem(i).getTitle().toString()) )
                return menu.getItem(i);
        }
        // A missing title fails the test with that title as the message.
        throw new AssertionError(title);
    }

    @Test
    public void theOptionsSubmenuSetsTheNextDeal()
    {
        Board board = new Board();
        // Options is the tenth item. Picking Draw: 3 unchecks Draw: 1, yet the game in play stays
        // variant 0 until CMD_NEW_GAME, which then deals draw three (variant 1) in Vegas (mode 2)
        // with the timer and a -52 start.
        MenuItem options = optionsMenu(board).getItem(9);
        assertEquals("Options", options.getTitle());
        Menu sub = options.getSubMenu();
        for( String title : new String[] { "Draw: 3", "Scoring: Vegas", "Timer" } )
            board.activity.onOptionsItemSelected(item(sub, title));
        assertTrue(item(sub, "Draw: 3").isChecked());
        assertFalse(item(sub, "Draw: 1").isChecked());
        assertTrue(item(sub, "Timer").isChecked());
        assertEquals(0, board.game.getVariant());

        board.menu(GameView.CMD_NEW_GAME);
        assertEquals(1, board.game.getVariant());
        assertEquals(2, board.game.getMode());
        assertTrue(board.game.isTimed());
        assertEquals(-52, board.game.getScore());
    }

    @Test
    @Config(qualifiers = "es")
    public void aFirstLaunchSpeaksTheDevicesLanguage()
    {
        // With the device in Spanish and nothing saved, the stored language and the first menu
        // item come out Spanish.
        Board board = new Board();
        assertEquals("es", board.options.language);
        assertEquals("Nuevo juego", optionsMenu(board).getItem(0).getTitle());
    }
}
