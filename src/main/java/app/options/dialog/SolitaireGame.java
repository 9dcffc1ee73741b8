/*
 * Models a solitaire game with a talon, a waste, four foundations and seven tableau columns, each
 * column split into a face-up pile and a face-down pile, together with scoring, an undo history
 * and win/loss statistics. A player action runs in two steps: onPileTouch lifts cards from a pile
 * into the shared hand and fills the shared hint list through findHintsFrom, then onCardTap drops
 * the hand on a hint target, completes a draw or turn-over, undoes the last move, or puts the
 * cards back. The phase field decides which of these calls act, and selectedPile remembers where
 * the hand came from. newGame deals a numbered deal, preferring ones marked in two solvability
 * bitmaps. writeState and readState persist the game, and finishRestore must follow readState to
 * make it playable again.
 */
package app.options.dialog;

import android.content.res.Resources;
import android.util.Log;

import com.odesys.solitaire.ads.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

public class SolitaireGame
{
    /**
     * Unit used to pack a redeal into a move's card value: (remaining redeals + 1) times this,
     * plus the score change. Undo in onCardTap divides and takes the remainder by a literal 1000,
     * so this must stay -1000.
     */
    private static final int TALONSCORE = -1000;

    /**
     * findAllHints returns as soon as it has gathered this many hints.
     */
    private static final int MAX_HINTS = 10;

    /**
     * Phases: ST_NEW is a reset layout with no game counted, ST_CHOICES waits for a pile touch,
     * ST_RUN_SELECTED holds lifted cards that have hint targets, ST_WON follows a full foundation,
     * ST_AUTOMOVING is set by readState until finishRestore, and ST_CARD_SELECTED holds a drawn,
     * turned-over or undo-bound card awaiting a tap.
     */
    private static final int ST_NEW = 0;

    private static final int ST_CHOICES = 1;

    private static final int ST_RUN_SELECTED = 2;

    private static final int ST_WON = 3;

    private static final int ST_AUTOMOVING = 4;

    private static final int ST_CARD_SELECTED = 5;

    /**
     * GM_NONE keeps no score and, with redeals at -1, allows free redeals without limit;
     * GM_STANDARD and GM_VEGAS score as in updateScore.
     */
    private static final int GM_NONE = 0;

    private static final int GM_STANDARD = 1;

    private static final int GM_VEGAS = 2;

    /**
     * 132 = 2 variants x 3 modes x 2 timer settings x 11 values; a mode spans 22 slots, the
     * untimed block first, then the timed one.
     */
    private static final int STAT_ARRAY_LEN = 132;

    private static final int STAT_BLOCK_LEN = 11;

    private static final int STAT_MODE_LEN = 22;

    /**
     * Offsets inside an 11-value block. CURRENT_STREAK is positive during a run of wins and
     * negative during a run of losses, so one slot serves both streak records.
     */
    private static final int TOTAL_WINS = 0;

    private static final int TOTAL_LOSSES = 1;

    private static final int BEST_CONSEC_WINS = 2;

    private static final int BEST_CONSEC_LOSSES = 3;

    private static final int CURRENT_STREAK = 4;

    private static final int BEST_SCORE = 5;

    /**
     * 0 means no timed win has been recorded yet.
     */
    private static final int BEST_TIME = 6;

    private static final int TOTAL_TIME = 7;

    private static final int TOTAL_TIME_GAMES = 8;

    /**
     * Score sum and count cover wins in standard mode only.
     */
    private static final int SCORE_SUM = 9;

    private static final int SCORE_COUNT = 10;

    /**
     * Pile numbers: 0 talon, 1 waste, 2-5 foundations, 6-12 face-up tableau, 13-19 face-down
     * tableau, so tableau pile n pairs with face-down pile n - 6 + 13.
     */
    private static final int PL_TALON = 0;

    private static final int PL_WASTE = 1;

    private static final int PL_TABLEAU_0 = 6;

    /**
     * One bit per deal number for the draw-one and draw-three tables: 125000 bytes give 1,000,000
     * bits, with deal d at byte d / 8, bit d % 8, and deal 1000000 sharing bit 0.
     */
    private byte[] solvableDrawOne = new byte[125000];
    private byte[] solvableDrawThree = new byte[125000];
    private final PileSet piles = new PileSet();
    private final Deck deck = new Deck();
    private Random random;
    /**
     * Cards lifted off selectedPile, pushed in lift order, so for a tableau run the top is the
     * deepest card and popping onto a target rebuilds the run in order. Its size also decides
     * whether findHintsFrom allows a foundation move.
     */
    private final CardPile hand;
    /**
     * Shared list that each findHintsFrom call clears and refills; onCardTap reads it to find
     * valid targets, so a later hint search replaces the current selection's targets.
     */
    private final MoveList hints;
    /**
     * Result of findAllHints, capped at MAX_HINTS.
     */
    private final MoveList deepHints;
    /**
     * Undo history: entries 0 to undoIndex are applied moves, later entries can be redone, and
     * undoIndex is -1 when none is applied.
     */
    private final Vector<CardMove> moves;
    /**
     * Statistics laid out as the stat constants describe; getStats(true) hands out this array
     * itself.
     */
    private long[] stats;
    /**
     * 0 draws one card from the talon and 1 draws three; the stats offsets assume only these two
     * values.
     */
    private int variant;
    private int mode;
    private boolean timed;
    private boolean solvableOnly;
    private int phase;
    /**
     * Pile the hand came from, used to return the cards, to match an undo and to pick the
     * face-down pile when saving a turn-over.
     */
    private int selectedPile;
    private int undoIndex;
    private int ticks;
    private int score;
    /**
     * Holds the Vegas running score while another mode is active; setGameMode swaps it in and out.
     */
    private int savedScore;
    /**
     * Redeals left: -1 means no count (GM_NONE), 0 means redeals are charged in standard mode and
     * refused in Vegas, and a positive value is spent one per free redeal.
     */
    private int redeals;
    /**
     * While set, wins, losses and best scores are not recorded; only a reshuffling newGame clears
     * it.
     */
    private boolean statsDisabled;

    public SolitaireGame(Resources resources)
    {
        loadSolvableData(resources);
        this.random = new Random(System.currentTimeMillis());
        this.hand = new CardPile(2, 24);
        this.hints = new MoveList(11);
        this.deepHints = new MoveList(MAX_HINTS);
        this.moves = new Vector<CardMove>(300);
        this.stats = new long[STAT_ARRAY_LEN];
        this.variant = 0;
        this.mode = GM_NONE;
        this.timed = false;
        this.solvableOnly = true;
        this.score = 0;
        this.savedScore = 0;
        this.statsDisabled = false;
        // phase still holds its default 0, ST_NEW, so resetGame records no loss here.
        resetGame();
    }

    /**
     * Fills the bitmaps from raw resources solv1 and solv3. With null resources or a read error
     * the bits not read stay clear, and those deals never count as solvable.
     */
    private void loadSolvableData(Resources resources)
    {
        if (resources == null)
            return;
        try
        {
            DataInputStream is1 = new DataInputStream(resources.openRawResource(R.raw.solv1));
            is1.readFully(this.solvableDrawOne);
            is1.close();
            DataInputStream is2 = new DataInputStream(resources.openRawResource(R.raw.solv3));
            is2.readFully(this.solvableDrawThree);
            is2.close();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Records a move in the history. A move that matches the next redo entry just advances
     * undoIndex and keeps the rest of the redo chain; any other move drops the redo entries first.
     * The history holds up to 500 entries, discarding the oldest when full. The move is stored as
     * a new object, so callers may reuse theirs.
     */
    private void pushMove(CardMove move)
    {
        if(this.undoIndex < this.moves.size() - 1)
        {
            CardMove next = this.moves.elementAt(this.undoIndex + 1);
            // the same move as the next redo step just advances the undo position
            if(next.from == move.from && next.to == move.to)
            {
                // Redeal moves carry negative packed values that differ with the score change, so
                // any two negative cards count as the same redeal.
                if(next.card == move.card || (next.card < 0 && move.card <0))
                {
                    this.undoIndex++;
                    return;
                }
            }
            // Cut the redo entries after undoIndex before appending.
            this.moves.setSize(this.undoIndex + 1);
            moves.addElement(new CardMove(move.from, move.to, move.card));
        }
        else if(this.moves.size() >= 500)
        {
            // At 500 entries the oldest is dropped and undoIndex shifted down so it still points
            // at the same move.
            this.moves.remove(0);
            this.undoIndex--;
            CardMove first = this.moves.elementAt(0);
            // a tableau turn-over left at the front is dropped as well
            if(first.from == first.to)
            {
                if(this.piles.getPile(first.from).getType() == 3)
                {
                    this.moves.remove(0);
                    this.undoIndex--;
                }
            }
            moves.addElement(new CardMove(move.from, move.to, move.card));
        }
        else
            moves.addElement(new CardMove(move.from, move.to, move.card));
        // Each appending path ends here, so undoIndex points at the new last entry.
        this.undoIndex++;
    }

    /**
     * Draws count cards from the deck onto pile; count 0 deals nothing.
     */
    private void dealCards(int pile, int count)
    {
        CardPile target = this.piles.getPile(pile);
        for (int i = 0; i < count; i++)
            target.push(this.deck.draw());
    }

    /**
     * Scores a move between the piles from and to: 0 talon, 1 waste, 2-5 foundations, 6-12 tableau. Undo
     * calls this with the piles swapped and undo set, so each undone move nets -2 in standard
     * mode. +10 to a foundation is undone by -12, -15 off a foundation by +13, +5 for a turn-over
     * by -7, and +5 waste to tableau by -7. Vegas only pays 5 per card to or from a foundation and
     * has no undo charge.
     */
    private void updateScore(int from, int to, boolean undo)
    {
        switch (this.mode)
        {
            case GM_STANDARD:
                // Talon to itself is a charged redeal, called from onPileTouch only when no free
                // redeal is left.
                if (from == PL_TALON && to == PL_TALON)
                {
                    if (this.variant == 0)
                        this.score -= 100;
                    else
                        this.score -= 20;
                }
                else if (from == PL_WASTE && to == PL_TALON)
                {
                    // Waste to talon reaches here only as the swapped form of undoing a draw, so
                    // it just pays the -2 undo charge.
                    this.score -= 2;
                }
                else if (to >= 2 && to < 6 && (from < 2 || from >= 6))
                {
                    if (!undo)
                        this.score += 10;
                    else
                        this.score += 13;
                }
                else if (from >= 2 && from < 6 && (to < 2 || to >= 6))
                {
                    if (!undo)
                        this.score -= 15;
                    else
                        this.score -= 12;
                }
                else if (from == to && to >= PL_TABLEAU_0 && to < 13)
                {
                    if (undo)
                        this.score -= 7;
                    else
                        this.score += 5;
                }
                else if (from == PL_WASTE && to >= PL_TABLEAU_0 && to < 13)
                {
                    // Waste to tableau pays 5, and its undo arrives as tableau to waste at -7.
                    this.score += 5;
                }
                else if (to == PL_WASTE && from >= PL_TABLEAU_0 && from < 13)
                {
                    this.score -= 7;
                }
                // Standard scores never go below 0; Vegas scores can, since each deal costs 52.
                if (this.score < 0)
                    this.score = 0;
                break;
            case GM_VEGAS:
                if (to >= 2 && to < 6 && (from < 2 || from >= 6))
                {
                    this.score += 5;
                }
                else if (from >= 2 && from < 6 && (to < 2 || to >= 6))
                {
                    this.score -= 5;
                }
                break;
        }
    }

    /**
     * With tableau set, card goes onto base on the tableau: different colour, one rank lower (a 7 onto
     * an 8). Otherwise card goes onto base on a foundation: same suit, one rank higher.
     */
    private boolean canStack(int card, int base, boolean tableau)
    {
        boolean stacks = false;
        Card under;
        // Ranks run from 1 for an ace to 13 for a king, as the ace and king checks in the hint
        // code rely on.
        Card moved = this.deck.getCard(card);
        under = this.deck.getCard(base);
        if (tableau)
        {
            if (moved.color != under.color && moved.rank + 1 == under.rank)
            {
                stacks = true;
            }
        }
        else
        {
            if (moved.suit == under.suit && moved.rank - 1 == under.rank)
            {
                stacks = true;
            }
        }
        return stacks;
    }

    /**
     * Returns the shared list, not a copy.
     */
    public MoveList getHints()
    {
        return this.hints;
    }

    /**
     * Lists moves for the top card of pile from, given the cards already lifted into the hand.
     * Foundation moves need an empty hand, so only a single card ever goes to a foundation. This
     * returns the shared hints list, which the next call clears.
     */
    public MoveList findHintsFrom(int from)
    {
        this.hints.clear();
        if (this.phase != ST_CHOICES && this.phase != ST_RUN_SELECTED)
        {
            return this.hints;
        }
        if (this.piles.getPile(from).size() == 0)
        {
            return this.hints;
        }
        int card = this.piles.getPile(from).top();
        // One move object carries the top card and gets from and to filled for each target before
        // it is added.
        CardMove move = new CardMove(PL_TALON, PL_TALON, card);
        int n = PL_TABLEAU_0;
        while (n < 13)
        {
            if (n != from)
            {
                if (this.piles.getPile(n).size() == 0)
                {
                    // a king may go to an empty tableau pile with no face-down cards left
                    if (this.piles.getPile(n - PL_TABLEAU_0 + 13).size() == 0 && this.deck.getCard(card).rank == 13)
                    {
                        move.from = from;
                        move.to = n;
                        this.hints.add(move);
                    }
                }
                else if (canStack(card, this.piles.getPile(n).top(), true))
                {
                    move.from = from;
                    move.to = n;
                    this.hints.add(move);
                }
            }
            n++;
        }
        n = 2;
        while (n < 6)
        {
            if (this.piles.getPile(n).size() == 0)
            {
                // Only an ace starts an empty foundation.
                if (this.hand.size() == 0 && this.deck.getCard(card).rank == 1)
                {
                    move.from = from;
                    move.to = n;
                    this.hints.add(move);
                }
            }
            else if (this.hand.size() == 0 && canStack(card, this.piles.getPile(n).top(), false))
            {
                move.from = from;
                move.to = n;
                this.hints.add(move);
            }
            n++;
        }
        return this.hints;
    }

    /**
     * With selected set, lifts from pile n the cards of the move at undoIndex into the hand, ready
     * for an onCardTap on that move's source to undo it. Without it, a touch draws from the talon,
     * redeals the waste, turns over a face-down card, or lifts the shortest run from pile n whose
     * base card has a hint.
     */
    public void onPileTouch(int n, boolean selected)
    {
        if (this.phase != ST_CHOICES && this.phase != ST_RUN_SELECTED && this.phase != ST_CARD_SELECTED)
        {
            return;
        }
        CardPile pile = this.piles.getPile(n);
        if (selected)
        {
            CardMove lastMove = this.moves.elementAt(this.undoIndex);
            int card = -1;
            if (lastMove.card >= 0)
            {
                // Pops until the move's card is in the hand, so n must be the pile the move put
                // that card on; redeals, with negative cards, skip this.
                while (card != lastMove.card)
                {
                    card = pile.pop();
                    this.hand.push(card);
                }
            }
            this.hints.clear();
            this.selectedPile = n;
            // A turn-over has from equal to to and falls through to ST_CARD_SELECTED with its
            // single card in the hand.
            if(lastMove.from != lastMove.to)
            {
                if (lastMove.from == PL_TALON 
                        && lastMove.to == PL_WASTE)
                {
                    if (this.hand.size() > 1)
                    {
                        // restore the original order of the drawn cards
                        CardPile temp = new CardPile(2, this.hand.size());
                        while (this.hand.size() > 0)
                            temp.push(this.hand.pop());
                        temp.copyTo(this.hand);
                    }
                }
                else
                {
                    // For an undone redeal the whole talon goes to the hand, to be dropped back on
                    // the waste.
                    if (lastMove.from == PL_WASTE && lastMove.to == PL_TALON
                            && lastMove.card < 0)
                    {
                        pile.copyTo(this.hand);
                        pile.clear();
                    }
                    else
                    {
                        // Any other move stays in ST_RUN_SELECTED with the lifted run in the
                        // hand.
                        this.phase = ST_RUN_SELECTED;
                        return;
                    }
                }
            }
            this.phase = ST_CARD_SELECTED;
            return;
        }
        // Type 0 is the talon and type 3 a tableau pile; other types only lift cards in the loop
        // below.
        switch (pile.getType())
        {
            case 0:
                if (pile.size() > 0)
                {
                    int card = pile.top();
                    int count;
                    // Variant 1 draws three cards, or fewer when the talon runs short. card ends as
                    // the last card drawn, and that is the card the draw hint carries.
                    if (this.getVariant() != 1)
                    {
                        count = 1;
                    }
                    else
                    {
                        count = 3;
                    }
                    while (count > 0)
                    {
                        if (pile.size() > 0)
                        {
                            card = pile.pop();
                            this.hand.push(card);
                        }
                        count--;
                    }
                    this.hints.clear();
                    this.hints.add(new CardMove(n, PL_WASTE, card));
                    this.selectedPile = n;
                    this.phase = ST_CARD_SELECTED;
                }
                else if (this.piles.getPile(PL_WASTE).size() > 0)
                {
                    boolean fill = true;
                    // the redeal move keeps the remaining redeals and the score change in its card value
                    int redealCard = TALONSCORE;
                    if (this.redeals >= 0)
                    {
                        // Example: variant 1 standard starts with redeals 2, so the first redeal
                        // stores -3000 and leaves 1, the second -2000 and leaves 0; undo recovers
                        // 2 from -3000 as -card / 1000 - 1.
                        redealCard = (1 + this.redeals) * TALONSCORE;
                        if (this.redeals == 0)
                        {
                            if (this.mode != GM_STANDARD)
                            {
                                // In Vegas with no redeals left the waste stays put and no move is
                                // recorded.
                                if (this.mode == GM_VEGAS)
                                    fill = false;
                            }
                            else
                            {
                                // Example: variant 0 standard charges 100, so a score of 250
                                // becomes 150 and -1000 - 100 = -1100 is stored. With a score of
                                // 30 the clamp gives 0, so -1030 is stored and undo gives back
                                // exactly 30.
                                int oldScore = this.score;
                                this.updateScore(PL_TALON, PL_TALON, false);
                                redealCard += this.score - oldScore;
                            }
                        }
                        else
                        {
                            this.redeals--;
                        }
                    }
                    if (fill)
                    {
                        CardPile waste = this.piles.getPile(PL_WASTE);
                        while (waste.size() > 0)
                            pile.push(waste.pop());
                        // The waste is reversed onto the talon, so the card drawn first is drawn
                        // first again.
                        this.pushMove(new CardMove(PL_WASTE, PL_TALON, redealCard));
                    }
                }
                return;
            case 3:
                if (pile.size() == 0 && this.hand.size() == 0)
                {
                    // turn over the next face-down card of this tableau pile
                    CardPile faceDown = this.piles.getPile(n - PL_TABLEAU_0 + 13);
                    if (faceDown.size() != 0)
                    {
                        int card = faceDown.pop();
                        this.hand.push(card);
                        this.hints.clear();
                        this.hints.add(new CardMove(n, n, card));
                        this.selectedPile = n;
                        this.phase = ST_CARD_SELECTED;
                    }
                    return;
                }
                break;
            default:
                if (pile.size() == 0 && this.hand.size() == 0)
                    return;
                break;
        }
        // Lifts cards one at a time, checking before each lift whether the current top card has a
        // hint; the card that has one is lifted too, so the hand ends with the run's base on top.
        boolean found = false;
        // The type test lets waste and foundation piles (types 1 and 2) give up only their top
        // card.
        while (pile.size() > 0 && !found
                && (this.hand.size() <= 0 || pile.getType() != 1 && pile.getType() != 2))
        {
            if (this.findHintsFrom(n).size() > 0)
                found = true;
            this.hand.push(pile.pop());
        }
        // No card had a hint: popping the hand back reverses the lift order and restores the pile.
        if (!found)
        {
            while (this.hand.size() > 0)
                pile.push(this.hand.pop());
            this.phase = ST_CHOICES;
        }
        else
        {
            this.selectedPile = n;
            this.phase = ST_RUN_SELECTED;
        }
    }

    /**
     * Looks up deal in the bitmaps. The draw-three bit counts for both variants, the draw-one bit
     * only for variant 0. Deal 1000000 reads bit 0, matching how newGame stores deal 0.
     */
    public boolean isSolvableDeal(int deal, int variant)
    {
        if (deal == 1000000)
            deal = 0;
        int bit = deal % 8;
        int index = deal / 8;
        boolean solvable;
        if (variant == 0 && (this.solvableDrawOne[index] & 1 << bit) != 0)
            solvable = true;
        else
            solvable = false;

        solvable |=  ((this.solvableDrawThree[index] & 1 << bit) != 0);
        return solvable;
    }

    /**
     * Stats are 132 longs: 66 per variant, 22 per mode and 11 per timer setting. Example: variant
     * 1, Vegas, timed starts at 66 + 2 * 22 + 11 = 121 and fills slots 121 to 131. variant must be
     * 0-1 and mode 0-2. The result is a new array.
     */
    public long[] getStatsFor(int variant, int mode, boolean timed)
    {
        long[] result = new long[STAT_BLOCK_LEN];
        int offset = variant * (STAT_ARRAY_LEN / 2) + mode * STAT_MODE_LEN + (timed ? 1 : 0) * STAT_BLOCK_LEN;

        for (int n = 0; n < STAT_BLOCK_LEN; n++)
            result[n] = this.stats[n + offset];
        return result;
    }

    /**
     * live true returns the stats array itself, so the caller's writes change the record; false
     * copies the 11 values for the current variant, mode and timer setting.
     */
    public long[] getStats(boolean live)
    {
        if (live)
        {
            return this.stats;
        }
        long[] result = new long[STAT_BLOCK_LEN];
        int offset = this.variant * (STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.timed ? 1 : 0)
                * STAT_BLOCK_LEN;
        for (int i = 0; i < STAT_BLOCK_LEN; ++i)
        {
            result[i] = this.stats[i + offset];
        }
        return result;
    }

    public PileSet getPiles()
    {
        return this.piles;
    }

    /**
     * Picks foundation moves for the top card of from that can be made without asking, in a new
     * list rather than the shared hints. A card qualifies if its rank is at most the lowest
     * foundation rank plus 2, or if two foundations of one colour value are started and the card
     * of the other colour is at most one above their lowest.
     */
    public MoveList findFoundationHints(int from)
    {
        MoveList result = new MoveList(4);
        if (this.phase != ST_CHOICES && this.phase != ST_RUN_SELECTED)
        {
            return result;
        }
        if (this.piles.getPile(from).size() == 0)
        {
            return result;
        }

        CardMove move = new CardMove(0, 0, 0);
        int card = this.piles.getPile(from).top();
        // 13 is the highest rank, so these start as no limit.
        int lowest = 13, lowestRed = 13, lowestBlack = 13, rank;
        int redCount = 0, blackCount = 0;
        CardPile pile;
        Card top;
        // lowest foundation ranks, overall and per colour
        for (int n = 2; n < 6; n++)
        {
            pile = this.piles.getPile(n);
            if (pile.size() > 0)
            {
                top = this.deck.getCard(pile.top());
                rank = top.rank;
                if (lowest > rank)
                {
                    lowest = rank;
                }
                if (top.color == 1)
                {
                    redCount++;
                    if (lowestRed > rank)
                    {
                        lowestRed = rank;
                    }
                }
                else
                {
                    blackCount++;
                    if (lowestBlack > rank)
                    {
                        lowestBlack = rank;
                    }
                }
            }
            else
            {
                // Any empty foundation sets lowest to 0, limiting the rank test to ranks up to 2.
                // Example: tops of rank 3, 4, 5 and 5 give lowest 3 and allow cards up to rank 5.
                lowest = 0;
            }
        }
        for (int n = 2; n < 6; n++)
        {
            if (this.piles.getPile(n).size() == 0)
            {
                if (this.hand.size() == 0 && this.deck.getCard(card).rank == 1)
                {
                    move.from = from;
                    move.to = n;
                    result.add(move);
                }
            }
            else if (this.hand.size() == 0
                    && (this.deck.getCard(card).rank <= lowest + 2
                    || (blackCount == 2 && this.deck.getCard(card).color == 1 && this.deck
                    .getCard(card).rank <= lowestBlack + 1) || (redCount == 2
                    && this.deck.getCard(card).color == 0 && this.deck.getCard(card).rank <= lowestRed + 1))
                    && canStack(card, this.piles.getPile(n).top(), false))
            {
                move.from = from;
                move.to = n;
                result.add(move);
            }
        }
        return result;
    }

    /**
     * Reads one long per stats slot into a scratch array and copies only once all have arrived, so
     * a failing stream leaves the old stats untouched.
     */
    public void readStats(DataInputStream s) throws IOException
    {
        long[] values = new long[this.stats.length];
        for (int n = 0; n < values.length; n++)
        {
            values[n] = s.readLong();
        }
        System.arraycopy(values, 0, this.stats, 0, this.stats.length);
    }

    /**
     * Restores what writeState wrote, reading fields in the same order. Phases ST_NEW and ST_WON
     * use the short layout, which holds no piles or moves and ends in ST_NEW; other phases restore
     * piles, deck, history and undoIndex. version selects older layouts: before 12 there is no
     * savedScore, before 13 stats are ints and the short layout has no ticks or deck.
     */
    public void readState(DataInputStream s, int version) throws IOException
    {
        boolean shortLayout = false;
        int savedPhase = s.readInt();
        if (savedPhase == ST_NEW || savedPhase  == ST_WON)
        {
            shortLayout = true;
        }
                
        if (shortLayout)
        {
            this.readStatArray(s, version);
            this.variant = s.readInt();
            this.mode = s.readInt();
            this.timed = s.readBoolean();
            this.score = s.readInt();
            if (version >= 13)
            {
                this.ticks = s.readInt();
            }
            if (version >= 12)
            {
                this.savedScore = s.readInt();
            }
            if (version >= 13)
            {
                this.deck.load(s);
            }
            this.phase = ST_NEW;
        }
        else
        {
            this.piles.load(s);
            this.deck.load(s);
            this.variant = s.readInt();
            this.mode = s.readInt();
            this.timed = s.readBoolean();
            this.score = s.readInt();
            this.ticks = s.readInt();
            if (version >= 12)
            {
                this.savedScore = s.readInt();
            }

            this.redeals = s.readInt();
            this.readStatArray(s, version);
            this.undoIndex = s.readInt();
            int count = s.readInt();
            for (int n = 0; n < count; ++n)
            {
                CardMove move = new CardMove(0, 0, 0);
                move.read(s);
                this.moves.addElement(move);
            }
            // ST_AUTOMOVING makes onPileTouch, onCardTap and findAllHints do nothing until
            // finishRestore.
            this.phase = ST_AUTOMOVING;
            Log.i("GameNumber", String.valueOf(this.deck.getSeed()));
        }
    }

    /**
     * Writes all 132 slots as longs, the format readStats and readStatArray from version 13 read.
     */
    public void writeStats(DataOutputStream s) throws IOException
    {
        for (int n = 0; n < this.stats.length; ++n)
        {
            s.writeLong(this.stats[n]);
        }
    }

    /**
     * With reshuffle true this starts a new deal numbered number, where 0 means pick one; with
     * reshuffle false it replays the deal. A replay sets ST_NEW before resetGame, so it is not
     * counted as a loss, while a new deal over an unfinished game is.
     */
    public void newGame(boolean reshuffle, int number)
    {
        if (!reshuffle)
        {
            if (this.phase != ST_NEW && this.phase != ST_WON)
            {
                if (!this.statsDisabled)
                {
                    int offset = this.variant * (STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.timed ? 1 : 0)
                            * STAT_BLOCK_LEN;
                    if (this.stats[BEST_SCORE + offset] < this.score)
                    {
                        this.stats[BEST_SCORE + offset] = this.score;
                    }
                }
                // Takes back 5 per foundation card, which in Vegas cancels this game's payouts
                // before the replay; other modes reset the score to 0 below.
                this.score -= this.piles.getPile(2).size() * 5;
                this.score -= this.piles.getPile(3).size() * 5;
                this.score -= this.piles.getPile(4).size() * 5;
                this.score -= this.piles.getPile(5).size() * 5;
            }
            this.phase = ST_NEW;
        }
        this.resetGame();
        // resetGame deals its own face-down layout, which is cleared here before the real deal.
        this.piles.clear();
        this.phase = ST_CHOICES;
        // Solvable deals are picked only for a reshuffle with number 0, outside Vegas.
        if (this.solvableOnly && this.mode != GM_VEGAS && reshuffle &&  (number == 0))
        {
            // pick a random deal and search forward for one marked solvable
            int deal = this.random.nextInt(1000000);
            int solvable = 0;
            do
            {
                int pos = deal / 8;
                int bit = deal % 8;

                if (this.variant == 0)
                {
                    solvable |= (this.solvableDrawOne[pos] & 1 << bit) != 0 ? 1 : 0;
                }

                solvable |= (this.solvableDrawThree[pos] & 1 << bit) != 0 ? 1 : 0;
                if (solvable == 0)
                {
                    // The search wraps from 999999 back to 0.
                    if (deal == 1000000 - 1)
                    {
                        deal = 0;
                    }
                    else
                    {
                        deal++;
                    }
                }
            }
            while (solvable == 0);

            // Deal 0 is passed on as 1000000 because number 0 means pick a deal; isSolvableDeal
            // maps 1000000 back to bit 0.
            if (deal == 0)
            {
                deal = 1000000;
            }

            number = deal;
        }
        this.deck.shuffle(reshuffle, number);
        // 24 cards to the talon, one face-up card on each tableau pile 6-12, then 0 to 6 face-down
        // cards under them: 24 + 7 + 21 = 52.
        this.dealCards(PL_TALON, 24);
        this.dealCards(6, 1);
        this.dealCards(7, 1);
        this.dealCards(8, 1);
        this.dealCards(9, 1);
        this.dealCards(10, 1);
        this.dealCards(11, 1);
        this.dealCards(12, 1);
        this.dealCards(13, 0);
        this.dealCards(14, 1);
        this.dealCards(15, 2);
        this.dealCards(16, 3);
        this.dealCards(17, 4);
        this.dealCards(18, 5);
        this.dealCards(19, 6);
        this.ticks = 0;
        // Standard and unscored games start at 0; Vegas carries its running score and pays 52 for
        // each new deal but not for a replay. Example: -52 + 12 foundation cards x 5 = 8, and a
        // replay takes back 60 to reach -52 again.
        if (this.mode != GM_VEGAS)
        {
            this.score = 0;
        }
        else if (reshuffle)
        {
            this.score -= 52;
        }
        // A replay keeps stats disabled for the same deal.
        if (reshuffle)
        {
            this.statsDisabled = false;
        }
        Log.i("GameNumber", String.valueOf(this.deck.getSeed()));
    }

    /**
     * Switching into Vegas restores the saved Vegas score and switching out stores it, so the
     * Vegas total survives time spent in other modes. Stats written after this call use the new
     * settings.
     */
    public void setGameMode(int variant, int mode, boolean timed, boolean solvableOnly)
    {
        if (this.mode == GM_VEGAS && mode != GM_VEGAS)
        {
            this.savedScore = this.score;
            this.score = 0;
        }
        else if (this.mode != GM_VEGAS && mode == GM_VEGAS)
        {
            this.score = this.savedScore;
        }
        this.variant = variant;
        this.mode = mode;
        this.timed = timed;
        this.solvableOnly = solvableOnly;
    }

    /**
     * From version 13 the stream holds 132 longs, the form writeStatArray writes.
     */
    public void readStatArray(DataInputStream s, int version) throws IOException
    {
        if (version >= 13)
        {
            for (int n = 0; n < this.stats.length; n++)
            {
                this.stats[n] = s.readLong();
            }
        }
        else
        {
            // older streams hold 7 int values per block
            for (int i = 0; i < 12; i++)
            {
                for (int n = 0; n < 7; n++)
                {
                    // Block i starts at i * 11, so block 3 fills slots 33-39; slots 7-10 of each
                    // block keep their current values.
                    this.stats[i * STAT_BLOCK_LEN + n] = s.readInt();
                }
            }
        }
    }

    /**
     * Writes the phase, then the short layout for ST_NEW and ST_WON or the full layout otherwise,
     * in the order readState reads them.
     */
    public void writeState(DataOutputStream s) throws IOException
    {
        // The hand is not written, so lifted cards go back into the game first: a pending draw is
        // placed on the waste, a card being turned over goes back face down, and any other lifted
        // cards return to the pile they came from.
        if (this.phase == ST_CARD_SELECTED && this.selectedPile == PL_TALON)
        {
            this.onCardTap(PL_WASTE);
        }
        else if (this.phase == ST_RUN_SELECTED || this.phase == ST_CARD_SELECTED)
        {
            int n = this.phase == ST_CARD_SELECTED ? this.selectedPile - PL_TABLEAU_0 + 13 : this.selectedPile;
            while (this.hand.size() > 0)
            {
                this.piles.getPile(n).push(this.hand.pop());
            }
            this.phase = ST_CHOICES;
        }
        s.writeInt(this.phase);
        if (this.phase != SolitaireGame.ST_NEW && this.phase != SolitaireGame.ST_WON)
        {
            this.piles.save(s);
            this.deck.save(s);
            s.writeInt(this.variant);
            s.writeInt(this.mode);
            s.writeBoolean(this.timed);
            s.writeInt(this.score);
            s.writeInt(this.ticks);
            s.writeInt(this.savedScore);
            s.writeInt(this.redeals);
            this.writeStatArray(s);
            s.writeInt(this.undoIndex);
            int size = this.moves.size();
            s.writeInt(size);
            for (int i = 0; i < size; ++i)
            {
                this.moves.elementAt(i).write(s);
            }
        }
        else
        {
            this.writeStatArray(s);
            s.writeInt(this.variant);
            s.writeInt(this.mode);
            s.writeBoolean(this.timed);
            s.writeInt(this.score);
            s.writeInt(this.ticks);
            s.writeInt(this.savedScore);
            this.deck.save(s);
        }
    }

    public int getVariant()
    {
        return this.variant;
    }

    /**
     * Places the lifted hand on pile to. In ST_CARD_SELECTED a pending draw or turn-over is
     * completed. Otherwise pile to must be the target of a current hint. Tapping the source of the last
     * move undoes it, and any other tap returns the cards.
     */
    public void onCardTap(int to)
    {
        if (this.phase == ST_RUN_SELECTED || this.phase == ST_CARD_SELECTED)
        {
            CardPile pile = this.piles.getPile(to);
            int foundationCards = 0;
            CardMove move = new CardMove(0, 0, 0);
            // hints is empty in ST_CARD_SELECTED when onPileTouch prepared an undo, so such a tap
            // skips this block and reaches the undo check.
            if (this.phase == ST_CARD_SELECTED && this.hints.size() > 0)
            {
                // Type 1 is the waste: a talon draw lands with the first drawn card lowest, and
                // the move records that first card so undo can pop back down to it.
                if (pile.getType() == 1)
                {
                    int n = 0;
                    for ( ; n < this.hand.size(); n++)
                    {
                        pile.push(this.hand.cardAt(n));
                    }
                    move.from = this.selectedPile;
                    move.to = to;
                    move.card = this.hand.cardAt(0);
                    this.pushMove(move);
                    if (this.selectedPile != PL_TALON)
                    {
                        this.updateScore(move.from, move.to, false);
                    }
                    this.hand.clear();
                }
                else
                {
                    // A turn-over: the card lands face-up on the tableau pile and scores as a move
                    // from that pile to itself.
                    int card = this.hand.pop();
                    pile.push(card);
                    this.updateScore(to, to, false);
                    move.from = this.selectedPile;
                    move.to = to;
                    move.card = card;
                    this.pushMove(move);
                }
                this.phase = ST_CHOICES;
                return;
            }
            else
            {
                // Otherwise to must be a target in the current hints; the hint's from and to are
                // kept, with the card set to the run's base.
                int hintCount = this.hints.size();
                for (int hn = 0; hn < hintCount; hn++)
                {
                    this.hints.get(hn, move);
                    if (move.to == to)
                    {
                        // The hand's top is the run's base, the card an undo must pop down to.
                        move.card = this.hand.top();
                        this.pushMove(move);
                        while (this.hand.size() > 0)
                        {
                            pile.push(this.hand.pop());
                            // Scored once per card, so a Vegas run pays 5 for each card;
                            // foundation moves carry a single card.
                            this.updateScore(move.from, move.to,  false);
                        }
                        this.phase = ST_CHOICES;
                        for (int n = 2; n < 6; ++n)
                        {
                            foundationCards += this.piles.getPile(n).size();
                        }
                        // all cards on the foundations
                        if (foundationCards == 52)
                        {
                            this.phase = ST_WON;
                            if (this.statsDisabled)
                            {
                                return;
                            }
                            int offset = this.variant *  (STAT_ARRAY_LEN / 2) + this.mode *  STAT_MODE_LEN + (this.timed ? 1 : 0)
                                    *  STAT_BLOCK_LEN;
                            this.stats[offset + TOTAL_WINS]++;
                            // A win after losses restarts the streak at 1, e.g. -3 becomes 1.
                            if (this.stats[offset + CURRENT_STREAK] >= 0L)
                            {
                                this.stats[offset + CURRENT_STREAK]++;
                            }
                            else
                            {
                                this.stats[offset + CURRENT_STREAK] = 1L;
                            }
                            if (this.stats[offset + CURRENT_STREAK] > this.stats[offset + BEST_CONSEC_WINS])
                            {
                                this.stats[offset + BEST_CONSEC_WINS] = this.stats[offset + CURRENT_STREAK];
                            }
                            if (this.mode != GM_NONE)
                            {
                                if (this.stats[offset + BEST_SCORE] < this.score)
                                {
                                    this.stats[offset + BEST_SCORE] = this.score;
                                }
                                if (this.mode != GM_VEGAS)
                                {
                                    // Score sum and count grow only in standard mode.
                                    this.stats[offset + SCORE_SUM] += this.score;
                                    ++this.stats[offset + SCORE_COUNT];
                                }
                            }
                            // Best and total time are kept only for timed games.
                            if (this.timed)
                            {
                                // BEST_TIME 0 counts as unset, so the first timed win always sets
                                // it.
                                if (this.stats[offset + BEST_TIME] > this.ticks || this.stats[offset + BEST_TIME] == 0L)
                                {
                                    this.stats[offset + BEST_TIME] = this.ticks;
                                }
                                this.stats[offset + TOTAL_TIME] += this.ticks;
                                ++this.stats[offset + TOTAL_TIME_GAMES];
                            }
                        }
                        return;
                    }
                }
            }
            // dropping back onto the source of the last move undoes it
            if (this.moves.size() > 0 && this.undoIndex > -1)
            {
                // Only the last applied move can be undone this way, and only by tapping its
                // source with the cards lifted from its target.
                this.moves.elementAt(this.undoIndex).copyTo(move);
                if (move.from == to && move.to == this.selectedPile)
                {
                    this.undoIndex--;
                    // Undoing a draw: the cards go back to the talon at a cost of 2 in standard
                    // mode.
                    if (to == PL_TALON && this.selectedPile == PL_WASTE)
                    {
                        while (this.hand.size() > 0)
                        {
                            pile.push(this.hand.pop());
                        }
                        this.hand.clear();
                        this.updateScore(move.to, move.from, true);
                    }
                    else
                    {
                        // Undoing a redeal: the talon cards go back to the waste, and the packed
                        // card value restores redeals and score as described at TALONSCORE.
                        if (this.selectedPile == PL_TALON  && to == PL_WASTE)
                        {
                            while (this.hand.size() > 0)
                            {
                                pile.push(this.hand.pop());
                            }
                            if (this.mode != GM_NONE)
                            {
                                // GM_NONE leaves redeals at -1.
                                this.redeals =  -move.card / 1000 -  1;
                            }
                            // The remainder is the negated score change, e.g. -1100 % 1000 = -100
                            // adds back 100.
                            this.score +=  -((move.card % 1000));
                        }
                        else
                        {

                            while (this.hand.size() > 0)
                            {
                                int card = this.hand.pop();
                                if (move.from == move.to && pile.getType() == 3)
                                {
                                    this.piles.getPile(to - PL_TABLEAU_0 + 13).push(card);
                                }
                                else
                                {
                                    pile.push(card);
                                }
                            }
                            this.updateScore(move.to, move.from, true);
                        }
                    }
                    this.phase = ST_CHOICES;
                    return;
                }
            }
            // Any other tap returns the deepest lifted card, then keeps returning cards until a
            // shallower card again has a hint; that card is lifted again with the cards that lay
            // on it, and findHintsFrom has refreshed hints for it.
            CardPile source = this.piles.getPile(this.selectedPile);
            source.push(this.hand.pop());
            while (this.hand.size() > 0)
            {
                source.push(this.hand.pop());
                if (this.findHintsFrom(this.selectedPile).size() > 0)
                {
                    this.hand.push(source.pop());
                    break;
                }
            }
            // With every card returned the selection ends.
            if (this.hand.size() == 0)
            {
                this.phase = ST_CHOICES;
            }
            return;
        }
    }

    /**
     * Writes the 132 stats slots as longs, the version 13 layout readStatArray reads.
     */
    public void writeStatArray(DataOutputStream s) throws IOException
    {
        for (int i = 0; i < this.stats.length; ++i)
            s.writeLong(this.stats[i]);
    }

    /**
     * Collects up to MAX_HINTS moves in ST_CHOICES, in order: each face-up card of each tableau
     * pile as the base of a run, then the waste's top card, then a talon draw or redeal when
     * nothing else is found. It lifts cards through the hand to reuse findHintsFrom, so the shared
     * hints list is overwritten.
     */
    public MoveList findAllHints()
    {
        Card card;
        this.deepHints.clear();
        if (this.phase != ST_CHOICES)
            return this.deepHints;
        CardMove hintMove = new CardMove(0, 0, 0);
        CardMove previousHintMove = new CardMove(0, 0, 0);
        for (int pn = PL_TABLEAU_0; pn < 13; ++pn)
        {
            CardPile pile = this.piles.getPile(pn);
            // finally puts the lifted cards back even when the early return at MAX_HINTS leaves
            // the loop.
            try
            {
                // try every face-up card of the pile as the moved card
                while (pile.size() > 0)
                {
                    card = this.deck.getCard(pile.top());
                    // A king with no face-down cards under it is skipped: moving it to another
                    // empty pile gains nothing.
                    if (card.rank != 13 || this.piles.getPile(pn - PL_TABLEAU_0 + 13).size() > 0)
                    {
                        MoveList hints = this.findHintsFrom(pn);
                        for (int hn = 0; hn < hints.size(); ++hn)
                        {
                            hints.get(hn, hintMove);
                            if (this.deepHints.size() > 0)
                            {
                                this.deepHints.get(this.deepHints.size() - 1, previousHintMove);
                                // Of several foundation targets from the same source only the
                                // first is kept, e.g. an ace facing four empty foundations.
                                if (hintMove.from == previousHintMove.from && this.piles.getPile(hintMove.to).getType() == 2
                                        && this.piles.getPile(previousHintMove.to).getType() == 2)
                                {
                                    continue;
                                }
                                // Likewise a king that fits several empty tableau piles is hinted
                                // once.
                                if (card.rank == 13 && hintMove.from == previousHintMove.from
                                        && hintMove.card == previousHintMove.card && this.piles.getPile(hintMove.to).getType() == 3
                                        && this.piles.getPile(previousHintMove.to).getType() == 3)
                                {
                                    continue;
                                }
                            }
                            this.deepHints.add(hintMove);
                            if (this.deepHints.size() == MAX_HINTS)
                            {
                                return this.deepHints;
                            }
                        }
                    }
                    // Lift the card so the next pass tests the one beneath it.
                    this.hand.push(pile.pop());
                }
            }
            finally
            {
                while (this.hand.size() > 0)
                {
                    pile.push(this.hand.pop());
                }
            }
        }
        CardPile pile = this.piles.getPile(PL_WASTE);
        if (pile.size() > 0)
        {
            MoveList hints = this.findHintsFrom(PL_WASTE);
            for (int hn = 0; hn < hints.size(); ++hn)
            {
                hints.get(hn, hintMove);
                if (this.deepHints.size() > 0)
                {
                    this.deepHints.get(this.deepHints.size() - 1, previousHintMove);
                    if (hintMove.from == previousHintMove.from && this.piles.getPile(hintMove.to).getType() == 2
                            && this.piles.getPile(previousHintMove.to).getType() == 2)
                    {
                        continue;
                    }
                    card = this.deck.getCard(pile.top());
                    if (card.rank == 13 && hintMove.from == previousHintMove.from && this.piles.getPile(hintMove.to).getType() == 3
                            && this.piles.getPile(previousHintMove.to).getType() == 3)
                    {
                        continue;
                    }
                }
                this.deepHints.add(hintMove);
                if (this.deepHints.size() == MAX_HINTS)
                {
                    return this.deepHints;
                }
            }
        }
        // nothing else to do: suggest drawing from the talon or redealing
        if (this.deepHints.size() == 0 && (this.piles.getPile(PL_TALON).size() == 0
                && this.piles.getPile(PL_WASTE).size() != 0 && this.hasRedeals()
                || this.piles.getPile(PL_TALON).size() != 0))
        {
            hintMove.from = PL_TALON;
            hintMove.to = PL_TALON;
            this.deepHints.add(hintMove);
        }
        return this.deepHints;
    }

    public Vector<CardMove> getMoves()
    {
        return this.moves;
    }

    public int getSelectedPile()
    {
        return this.selectedPile;
    }

    public CardPile getHand()
    {
        return this.hand;
    }

    /**
     * Returns a new copy of the entry after undoIndex, or null when nothing can be redone, so the
     * caller cannot change the history through it.
     */
    public CardMove getRedoMove()
    {
        CardMove move;

        if (this.moves.size() - 1 == this.undoIndex)
            move = null;
        else
        {
            move = this.moves.elementAt(this.undoIndex + 1);
            move = new CardMove(move.from, move.to, move.card);
        }
        return move;
    }

    public Deck getDeck()
    {
        return this.deck;
    }

    /**
     * Returns a new copy of the move at undoIndex, or null when undoIndex is -1.
     */
    public CardMove getUndoMove()
    {
        CardMove move;
        if (this.undoIndex == -1)
            move = null;
        else
        {
            move = this.moves.elementAt(this.undoIndex);
            move = new CardMove(move.from, move.to, move.card);
        }
        return move;
    }

    public int getScore()
    {
        return this.score;
    }

    public int getMode()
    {
        return this.mode;
    }

    public int getPhase()
    {
        return this.phase;
    }

    public int getTicks()
    {
        return this.ticks;
    }

    /**
     * False only in Vegas with no redeals left; the other modes can always redeal, paying in
     * standard mode once the free ones are gone.
     */
    public boolean hasRedeals()
    {
        return this.mode != GM_VEGAS || this.redeals != 0;
    }

    /**
     * Advances the timer by one tick and, in standard mode, takes 2 points every 10 ticks without
     * going below 0, e.g. ticks 10 and 20 cost 2 each.
     */
    public int tick()
    {
        ticks++;
        if (this.mode == GM_STANDARD && ticks % 10 == 0)
        {
            this.score -= 2;
            if (this.score < 0)
                this.score = 0;
        }
        return this.ticks;
    }

    public boolean isScoring()
    {
        return this.mode != GM_NONE;
    }

    public boolean isTimed()
    {
        return this.timed;
    }

    /**
     * Ends the current game, counting it as a loss unless it is new, won or stats are disabled,
     * then empties hand and history, sets the redeal allowance for mode and variant, and lays all
     * 52 cards out face-down: 24 on the talon and 1 to 7 on the face-down piles.
     */
    public void resetGame()
    {
        // an unfinished game counts as lost
        if (this.phase != ST_NEW && this.phase != ST_WON && !this.statsDisabled)
        {
            int offset = this.variant * (STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.timed ? 1 : 0)
                    * STAT_BLOCK_LEN;
            this.stats[offset + TOTAL_LOSSES]++;
            // A loss extends a losing streak or starts one at -1, e.g. 4 becomes -1 and -2 becomes
            // -3.
            if (this.stats[offset + CURRENT_STREAK] <= 0L)
            {
                this.stats[offset + CURRENT_STREAK]--;
            }
            else
            {
                this.stats[offset + CURRENT_STREAK] = -1L;
            }
            if (-this.stats[offset + CURRENT_STREAK] > this.stats[offset + BEST_CONSEC_LOSSES])
            {
                this.stats[offset + BEST_CONSEC_LOSSES] = -this.stats[offset + CURRENT_STREAK];
            }
            if (this.mode != GM_NONE)
            {
                if (this.stats[offset + BEST_SCORE] < this.score)
                {
                    this.stats[offset + BEST_SCORE] = this.score;
                }
            }
        }
        this.phase = ST_NEW;
        this.hand.clear();
        this.moves.removeAllElements();
        this.undoIndex = -1;
        // Vegas allows 2 redeals when drawing three and none when drawing one; standard gets 2
        // free ones with variant 1 before paying, and GM_NONE uses -1 for no limit.
        switch (this.mode)
        {
            case GM_NONE:
                this.redeals = -1;
                break;
            case GM_STANDARD:
                if (this.variant != 0)
                {
                    this.redeals = 2;
                }
                else
                {
                    this.redeals = 0;
                }
                break;
            case GM_VEGAS:
                if (this.variant != 0)
                {
                    this.redeals = 2;
                    break;
                }
                else
                {
                    this.redeals = 0;
                    break;
                }
        }
        this.piles.clear();
        this.deck.shuffle(false, 0);
        this.dealCards(PL_TALON, 24);
        this.dealCards(13, 1);
        this.dealCards(14, 2);
        this.dealCards(15, 3);
        this.dealCards(16, 4);
        this.dealCards(17, 5);
        this.dealCards(18, 6);
        this.dealCards(19, 7);
    }

    /**
     * In Vegas with a game in progress, records the best score, then resets the running score to
     * -52 plus 5 per foundation card, e.g. 10 cards give -2. Otherwise the score becomes 0.
     */
    public void resetScore()
    {
        if (this.mode == GM_VEGAS && this.phase != ST_NEW && this.phase != ST_WON)
        {
            if (!this.statsDisabled)
            {
                int offset = this.variant * ( STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.timed ? 1 : 0)
                        *  STAT_BLOCK_LEN;
                if (this.stats[BEST_SCORE + offset] < this.score)
                    this.stats[BEST_SCORE + offset] = this.score;
            }
            this.score = -52;
            this.score += this.piles.getPile(2).size() * 5;
            this.score += this.piles.getPile(3).size() * 5;
            this.score += this.piles.getPile(4).size() * 5;
            this.score += this.piles.getPile(5).size() * 5;
        }
        else
            this.score = 0;
    }

    /**
     * Clears only the 11-value block for the current variant, mode and timer setting.
     */
    public void clearStats()
    {
        int offset = this.variant *  (STAT_ARRAY_LEN / 2) + this.mode *  STAT_MODE_LEN + (this.timed ? 1 : 0)
                *  STAT_BLOCK_LEN;
        for (int n = 0; n <  STAT_BLOCK_LEN;n++)
            this.stats[n + offset] = 0L;
    }

    /**
     * Call after readState: a game restored mid-play moves from ST_AUTOMOVING to ST_CHOICES so
     * input is accepted again.
     */
    public void finishRestore()
    {
        if (this.phase == ST_AUTOMOVING)
            this.phase = ST_CHOICES;
    }

    /**
     * Stops stat updates until the next reshuffling newGame.
     */
    public void disableStats()
    {
        this.statsDisabled = true;
    }
}
