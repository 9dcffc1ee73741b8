/*
 * Checks the activity's start-up deal, and that a game, its undo history, statistics, options and
 * any lifted cards survive the activity being paused, stopped and destroyed and a new one being
 * created. Layouts are compared through piles, which writes every pile with PileSet.save, so two
 * games match only if their bytes do.
 */
package app.options.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolitaireActivityTest
{
    static byte[] piles(SolitaireGame game) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        game.getPiles().save(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    @Test
    public void startShowsADealtGame()
    {
        Board board = new Board();
        // Piles 6 to 12 hold the face-up cards and 13 to 19 the face-down ones: 7 up, 21 down and
        // 24 in the talon make 52.
        int up = 0, down = 0;
        for( int n = 6; n < 13; n++ )
        {
            up += board.pile(n).size();
            down += board.pile(n + 7).size();
        }
        assertEquals(24, board.pile(0).size());
        assertEquals(7, up);
        assertEquals(21, down);
        assertEquals(1, board.game.getPhase());
        assertEquals(board.game.getDeck().getSeed(), board.options.gameNumber);
    }

    @Test
    public void aGameInPlaySurvivesPauseAndANewActivity() throws IOException
    {
        Board board = new Board();
        board.options.scoring = 1;
        board.deal(1);
        board.tap(7);
        board.tap(0);
        // The quit adds a loss before game 1 is dealt again and played the same way.
        board.menu(GameView.CMD_QUIT);
        board.deal(1);
        board.tap(7);
        board.tap(0);
        byte[] saved = piles(board.game);
        // The next Board makes a new activity, which has to rebuild the game from what was saved.
        board.controller.pause().stop().destroy();

        SolitaireGame game = new Board().game;
        assertArrayEquals(saved, piles(game));
        assertEquals(1, game.getPhase());
        // Score 10 from the ace home, since the draw scores nothing; the quit's loss and the draw
        // as newest undo move show that the statistics and history came back too.
        assertEquals(10, game.getScore());
        assertEquals(1, game.getStats(false)[1]);
        CardMove draw = game.getUndoMove();
        assertEquals(0, draw.from);
        assertEquals(1, draw.to);
    }

    @Test
    public void aQuitGameComesBackUndealtWithItsStatistics()
    {
        Board board = new Board();
        board.menu(GameView.CMD_QUIT);
        board.controller.pause().stop().destroy();

        SolitaireGame game = new Board().game;
        assertEquals(0, game.getPhase());
        assertEquals(1, game.getStats(false)[1]);
    }

    @Test
    public void aSavedVegasDrawThreeTimedSettingDealsSuchAGame()
    {
        Board board = new Board();
        board.options.scoring = 2;
        board.options.drawCount = 1;
        board.options.timer = true;
        // The options change without a deal; after the restart, CMD_NEW_GAME is expected to use
        // them: Vegas at -52, draw three (24 to 21), timed.
        board.controller.pause().stop().destroy();

        Board restored = new Board();
        restored.menu(GameView.CMD_NEW_GAME);
        SolitaireGame game = restored.game;
        assertEquals(2, game.getMode());
        assertEquals(1, game.getVariant());
        assertTrue(game.isTimed());
        assertEquals(-52, game.getScore());
        restored.tap(0);
        assertEquals(21, restored.pile(0).size());
    }

    /** Deal 1: the ace of spades tops pile 7, with one card face down under it. */
    @Test
    public void liftedCardsAreBackInTheGameWhenItIsSaved()
    {
        Board board = new Board();
        board.options.autoFinish = false;
        board.deal(1);
        // A down then a cancel on the ace, then a pause, must leave the ace on pile 7.
        board.touch(MotionEvent.ACTION_DOWN, 7);
        board.touch(MotionEvent.ACTION_CANCEL, 7);
        board.controller.pause().resume();
        assertEquals(1, board.pile(7).size());
        // Once the ace is home, the same on the emptied pile 7 leaves the face-down card on pile
        // 14.
        board.tap(7);
        board.touch(MotionEvent.ACTION_DOWN, 7);
        board.touch(MotionEvent.ACTION_CANCEL, 7);
        board.controller.pause().resume();
        assertEquals(1, board.pile(14).size());
        board.touch(MotionEvent.ACTION_DOWN, 0);
        board.touch(MotionEvent.ACTION_CANCEL, 0);
        board.controller.pause().stop().destroy();

        // All 52 cards are across piles 0 to 19, and one is on the waste, so the cancelled down on
        // the talon kept its draw.
        SolitaireGame game = new Board().game;
        int cards = 0;
        for( int n = 0; n < 20; n++ )
            cards += game.getPiles().getPile(n).size();
        assertEquals(52, cards);
        assertEquals(1, game.getPiles().getPile(1).size());
        assertEquals(1, game.getPiles().getPile(14).size());
        assertEquals(1, game.getPhase());
    }
}
