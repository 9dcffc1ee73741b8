/*
 * Drives SolitaireGame directly, without an activity, through the touch and tap calls a player
 * makes, and checks scoring, undo charges, redeals, the redo list and the win and loss statistics.
 * Each test deals with deal, plays with move and takes moves back with undo, which reads the
 * newest recorded move and plays it in reverse.
 */
package app.options.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's rules, through its own calls, on deal 1 (ace of spades on pile 7). */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest
{
    /**
     * Seed 1 gives every run the same layout, which the expected scores rely on.
     */
    private static SolitaireGame deal(int variant, int mode)
    {
        SolitaireGame game = new SolitaireGame(null);
        game.setGameMode(variant, mode, false, true);
        game.newGame(true, 1);
        return game;
    }

    /**
     * A touch on the same pile it taps, as move(game, 7, 7) does, turns up the face-down card
     * under an emptied pile, worth 5 in standard mode.
     */
    private static void move(SolitaireGame game, int from, int to)
    {
        game.onPileTouch(from, false);
        game.onCardTap(to);
    }

    private static void undo(SolitaireGame game)
    {
        // The newest move is played from its target back to its source, with true instead of false
        // as the second onPileTouch argument.
        CardMove move = game.getUndoMove();
        game.onPileTouch(move.to, true);
        game.onCardTap(move.from);
    }

    @Test
    public void standardScoresAndUndoCharges()
    {
        SolitaireGame game = deal(0, 1);
        // Ace home +10, turn-over +5, talon draw 0, waste to pile 11 +5: 10, 15, 15, 20.
        move(game, 7, 2);
        assertEquals(10, game.getScore());
        move(game, 7, 7);
        assertEquals(15, game.getScore());
        move(game, 0, 1);
        move(game, 1, 11);
        assertEquals(20, game.getScore());
        // Each undo removes the move's points and 2 more: 20-5-2=13, 13-0-2=11, 11-5-2=4; the
        // last, 4-10-2, is expected to stop at 0.
        undo(game);
        assertEquals(13, game.getScore());
        undo(game);
        assertEquals(11, game.getScore());
        undo(game);
        assertEquals(4, game.getScore());
        undo(game);
        assertEquals(0, game.getScore());
        assertEquals(0, game.getPiles().getPile(2).size());
    }

    @Test
    public void vegasPaysFivePerFoundationCardWithoutUndoCharge()
    {
        // Vegas pays only the ace home, -52+5=-47, and two undos return exactly to -52, with no
        // undo charge.
        SolitaireGame game = deal(0, 2);
        assertEquals(-52, game.getScore());
        move(game, 7, 2);
        move(game, 7, 7);
        assertEquals(-47, game.getScore());
        undo(game);
        undo(game);
        assertEquals(-52, game.getScore());
    }

    @Test
    public void aRedealKeepsItsCountAndCostAndUndoGivesThemBack()
    {
        // Drawing three, 8 taps empty the 24-card talon; the next touch redeals, and its undo
        // record carries card -3000 on the first redeal and -2000 on the second.
        SolitaireGame game = deal(1, 2);
        for( int redeal = 0; redeal < 2; redeal++ )
        {
            for( int i = 0; i < 8; i++ )
                move(game, 0, 1);
            game.onPileTouch(0, false);
            assertEquals(-3000 + 1000 * redeal, game.getUndoMove().card);
        }
        assertFalse(game.hasRedeals());
        for( int i = 0; i < 8; i++ )
            move(game, 0, 1);
        game.onPileTouch(0, false);
        assertEquals(0, game.getPiles().getPile(0).size());
        // Nine undos take back the third pass's 8 draws and the second redeal, returning that
        // redeal and the 24-card waste.
        for( int i = 0; i < 9; i++ )
            undo(game);
        assertTrue(game.hasRedeals());
        assertEquals(24, game.getPiles().getPile(1).size());

        // In standard mode the redeal takes the score from 15 to 0 and records -1015; undo
        // restores both.
        game = deal(0, 1);
        move(game, 7, 2);
        move(game, 7, 7);
        for( int i = 0; i < 24; i++ )
            move(game, 0, 1);
        game.onPileTouch(0, false);
        assertEquals(0, game.getScore());
        assertEquals(-1015, game.getUndoMove().card);
        undo(game);
        assertEquals(15, game.getScore());
        assertEquals(24, game.getPiles().getPile(1).size());
    }

    @Test
    public void aMoveLikeTheNextRedoKeepsTheRedoListAnotherCutsIt()
    {
        SolitaireGame game = deal(0, 0);
        move(game, 0, 1);
        move(game, 0, 1);
        CardMove second = game.getUndoMove();
        // Both draws are now on the redo list; drawing again by hand matches the first, so the
        // second stays next.
        undo(game);
        undo(game);
        move(game, 0, 1);
        CardMove redo = game.getRedoMove();
        assertArrayEquals(new int[] { second.from, second.to, second.card },
            new int[] { redo.from, redo.to, redo.card });

        // A different move cuts the redo list, leaving one draw and this move recorded.
        move(game, 7, 2);
        assertNull(game.getRedoMove());
        assertEquals(2, game.getMoves().size());
    }

    @Test
    public void winAndLossStreaks()
    {
        // resetGame counts a dealt game as lost: two give 2 losses, a current streak of -2 at
        // index 4 and a longest losing streak of 2 at index 3.
        SolitaireGame game = deal(0, 0);
        game.resetGame();
        game.newGame(true, 2);
        game.resetGame();
        long[] stats = game.getStats(false);
        assertEquals(2, stats[1]);
        assertEquals(-2, stats[4]);
        assertEquals(2, stats[3]);

        for( int won = 1; won <= 2; won++ )
        {
            game.newGame(true, 1);
            Board.oneCardLeft(game);
            move(game, 6, 5);
            assertEquals(3, game.getPhase());
            assertEquals(won, game.getStats(false)[4]);
        }
        // Dealing game 4 over unplayed game 3 counts 3 lost: 2 wins, 3 losses, best winning streak
        // 2, current streak -1.
        game.newGame(true, 3);
        game.newGame(true, 4);
        stats = game.getStats(false);
        assertEquals(2, stats[0]);
        assertEquals(3, stats[1]);
        assertEquals(2, stats[2]);
        assertEquals(-1, stats[4]);
    }
}
