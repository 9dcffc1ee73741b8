/*
 * Plays deal 1 by taps and drags on a Board and checks piles, scores, redeal rules, the clock,
 * automatic collection and the win message. As the counts show, pile 0 is the talon, 1 the waste,
 * 2 to 5 the foundations and 6 to 12 the face-up tableau, with each one's face-down cards seven
 * piles higher.
 */
package app.options.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Play by touch on deal 1: the ace of spades tops pile 7, the two of diamonds tops the talon. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
    /**
     * Standard scoring, and no automatic finish, so only the moves the test makes happen.
     */
    private static Board standard()
    {
        Board board = new Board();
        board.options.scoring = 1;
        board.options.autoFinish = false;
        board.deal(1);
        return board;
    }

    @Test
    public void aTapOnTheTalonDrawsOneCardOrThreeInVariantOne()
    {
        Board board = standard();
        board.tap(0);
        assertEquals(23, board.pile(0).size());
        assertEquals(1, board.pile(1).size());

        // drawCount 1 selects draw three from the next deal: 24 becomes 21 and the waste holds 3.
        board.options.drawCount = 1;
        board.deal(1);
        board.tap(0);
        assertEquals(21, board.pile(0).size());
        assertEquals(3, board.pile(1).size());
    }

    @Test
    public void aMoveHomeAndATurnOverScoreInStandardMode()
    {
        Board board = standard();
        // A tap on the ace sends it home for +10; a second tap on the emptied pile turns up pile
        // 14's card for +5.
        board.tap(7);
        assertEquals(1, board.pile(2).size());
        assertEquals(10, board.game.getScore());

        board.tap(7);
        assertEquals(1, board.pile(7).size());
        assertEquals(0, board.pile(14).size());
        assertEquals(15, board.game.getScore());
    }

    @Test
    public void droppedCardsStayOnALegalTargetOnly()
    {
        Board board = standard();
        board.tap(0);
        // The drawn card dropped on pile 6 goes back to the waste; on pile 11 it stays, and waste
        // to tableau scores 5.
        board.drag(1, 6);
        assertEquals(1, board.pile(1).size());
        assertEquals(1, board.pile(6).size());

        board.drag(1, 11);
        assertEquals(0, board.pile(1).size());
        assertEquals(2, board.pile(11).size());
        assertEquals(5, board.game.getScore());
    }

    @Test
    public void theEmptyTalonRedealsButNotInVegasWithoutRedeals()
    {
        Board board = standard();
        // 24 draws empty the talon, and the 25th tap redeals the waste; Vegas drawing one has no
        // redeal, so that tap leaves all 24 on the waste.
        for( int i = 0; i < 25; i++ )
            board.tap(0);
        assertEquals(24, board.pile(0).size());
        assertEquals(0, board.pile(1).size());

        board.options.scoring = 2;
        board.deal(1);
        for( int i = 0; i < 25; i++ )
            board.tap(0);
        assertEquals(0, board.pile(0).size());
        assertEquals(24, board.pile(1).size());
    }

    @Test
    public void theClockTicksAndCostsTwoPointsEveryTenSeconds()
    {
        Board board = standard();
        board.tap(7);
        // Ten seconds on the main looper give 10 ticks and take 2 points: 10 - 2 = 8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(10, board.game.getTicks());
        assertEquals(8, board.game.getScore());
    }

    @Test
    public void autoCollectFinishesAGameAndTheWinIsCounted()
    {
        Board board = standard();
        PileSet piles = board.game.getPiles();
        piles.clear();
        // Each suit's ace to queen, card suit * 13 + rank - 1, fills foundation 2 + suit, and its
        // king sits alone on pile 6 + suit.
        for( int suit = 0; suit < 4; suit++ )
        {
            for( int rank = 1; rank < 13; rank++ )
                piles.getPile(2 + suit).push(suit * 13 + rank - 1);
            piles.getPile(6 + suit).push(suit * 13 + 12);
        }
        // With autoFinish off, only the tapped king goes home.
        board.tap(6);
        assertEquals(13, board.pile(2).size());
        assertEquals(1, board.pile(7).size());

        // With it on, sending the second king home collects the last two as well: phase 3, one win
        // and the toast.
        board.options.autoFinish = true;
        board.tap(7);
        for( int n = 2; n < 6; n++ )
            assertEquals(13, board.pile(n).size());
        assertEquals(3, board.game.getPhase());
        assertEquals(1, board.game.getStats(false)[0]);
        assertEquals("Congratulations!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGameWonByItsFirstMoveIsCongratulated()
    {
        Board board = new Board();
        // oneCardLeft leaves one card to play from pile 6; a win on the first move still gets the
        // toast.
        Board.oneCardLeft(board.game);
        board.tap(6);
        assertEquals(3, board.game.getPhase());
        assertEquals("Congratulations!", ShadowToast.getTextOfLatestToast());
    }

    /** The run 5C 4H, whose 5C may go on 6H, dropped on 2D, which alone may go on 3S. */
    @Test
    public void anIllegalDropOfARunLeavesNothingLifted()
    {
        Board board = new Board();
        PileSet piles = board.game.getPiles();
        piles.clear();
        piles.getPile(6).push(41);
        piles.getPile(7).push(4);
        piles.getPile(7).push(29);
        piles.getPile(8).push(31);
        piles.getPile(9).push(14);
        // The drop is refused: the hand is empty, both cards are back on pile 7 and the game stays
        // in play.
        board.drag(7, 9);
        assertEquals(0, board.game.getHand().size());
        assertEquals(2, board.pile(7).size());
        assertEquals(1, board.game.getPhase());
    }
}
