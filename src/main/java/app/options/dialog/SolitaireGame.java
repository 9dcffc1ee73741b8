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
    private static final int TALONSCORE = -1000;

    private static final int MAX_HINTS = 10;

    private static final int ST_NEW = 0;

    private static final int ST_CHOICES = 1;

    private static final int ST_DEAL_SELECTED = 2;

    private static final int ST_WON = 3;

    private static final int ST_AUTOMOVING = 4;

    private static final int ST_CARD_SELECTED = 5;

    private static final int GM_NONE = 0;

    private static final int GM_STANDARD = 1;

    private static final int GM_VEGAS = 2;

    private static final int STAT_ARRAY_LEN = 132;

    private static final int STAT_PHASE_LEN = 11;

    private static final int STAT_MODE_LEN = 22;

    private static final int TOTAL_WINS = 0;

    private static final int TOTAL_LOSSES = 1;

    private static final int BEST_CONSEC_WINS = 2;

    private static final int BEST_CONSEC_LOSSES = 3;

    private static final int CURRENT_STREAK = 4;

    private static final int BEST_SCORE = 5;

    private static final int BEST_TIME = 6;

    private static final int TOTAL_TIME = 7;

    private static final int TOTAL_TIME_GAMES = 8;

    private static final int SCORE_SUM = 9;

    private static final int SCORE_COUNT = 10;

    private static final int PL_TALON = 0;

    private static final int PL_WASTE = 1;

    private static final int PL_TABLEAU_0 = 6;

    private byte[] bArray = new byte[125000];
    private byte[] SolvableBinaryDataB = new byte[125000];
    private final PileSet piles = new PileSet();
    private final Deck deck = new Deck();
    private Random random;
    private final CardPile hand;
    private final MoveList hints;
    private final MoveList deepHints;
    private final Vector<CardMove> moves;
    private long[] stats;
    private int variant;
    private int mode;
    private boolean drawThree;
    private boolean randomDeal;
    private int phase;
    private int selectedPile;
    private int undoIndex;
    private int ticks;
    private int score;
    private int savedScore;
    private int redeals;
    private boolean statsDisabled;

    /**
     * phase starts at 0, which is ST_NEW, so the resetGame call here records no loss.
     */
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
        this.drawThree = false;
        this.randomDeal = true;
        this.score = 0;
        this.savedScore = 0;
        this.statsDisabled = false;
        resetGame();
    }

    /**
     * Each table is 125000 bytes, one bit for each of 1000000 deal numbers. With null resources
     * nothing is read.
     */
    private void loadSolvableData(Resources vMgr)
    {
        if (vMgr == null)
            return;
        try
        {
            DataInputStream is1 = new DataInputStream(vMgr.openRawResource(R.raw.solv1));
            is1.readFully(this.bArray);
            is1.close();
            DataInputStream is2 = new DataInputStream(vMgr.openRawResource(R.raw.solv3));
            is2.readFully(this.SolvableBinaryDataB);
            is2.close();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Records a move at undoIndex + 1. If it matches the next redo step, the redo tail is kept;
     * otherwise the tail is cut first. Example: with moves [A, B, C] and undoIndex 0, pushing B
     * sets undoIndex to 1 and keeps C, while pushing X leaves [A, X] with undoIndex 1.
     */
    private void pushMove(CardMove dupCardMove)
    {
        if(this.undoIndex < this.moves.size() - 1)
        {
            CardMove vCardMove = this.moves.elementAt(this.undoIndex + 1);
            // the same move as the next redo step just advances the undo position
            if(vCardMove.from == dupCardMove.from && vCardMove.to == dupCardMove.to)
            {
                // Redeal moves carry a negative, score-dependent card value, so any two negative
                // cards count as the same move.
                if(vCardMove.card == dupCardMove.card || (vCardMove.card < 0 && dupCardMove.card <0))
                {
                    this.undoIndex++;
                    return;
                }
            }
            this.moves.setSize(this.undoIndex + 1);
            moves.addElement(new CardMove(dupCardMove.from, dupCardMove.to, dupCardMove.card));
        }
        else if(this.moves.size() >= 500)
        {
            this.moves.remove(0);
            this.undoIndex--;
            CardMove move = this.moves.elementAt(0);
            // a tableau turn-over left at the front is dropped as well
            if(move.from == move.to)
            {
                int n = this.piles.getPile(move.from).getType();
                if(n == 3)
                {
                    this.moves.remove(0);
                    this.undoIndex--;
                }
            }
            moves.addElement(new CardMove(dupCardMove.from, dupCardMove.to, dupCardMove.card));
        }
        else
            moves.addElement(new CardMove(dupCardMove.from, dupCardMove.to, dupCardMove.card));
        this.undoIndex++;
    }

    private void dealCards(int n, int c)
    {
        CardPile vPile = this.piles.getPile(n);
        for (int n2 = 0; n2 < c; n2++)
            vPile.push(this.deck.draw());
    }

    /**
     * Scores a move from pile n to pile n2: 0 talon, 1 waste, 2-5 foundations, 6-12 tableau. Undo
     * calls this with the piles swapped and undo set, so each undone move nets -2 in standard
     * mode. +10 to a foundation is undone by -12, -15 off a foundation by +13, +5 for a turn-over
     * by -7, and +5 waste to tableau by -7. Vegas only pays 5 per card to or from a foundation and
     * has no undo charge.
     */
    private void updateScore(int n, int n2, boolean undo)
    {
        switch (this.mode)
        {
            case GM_STANDARD:
                if (n == 0 && n2 == 0)
                {
                    if (this.variant == 0)
                        this.score -= 100;
                    else
                        this.score -= 20;
                }
                else if (n == 1 && n2 == 0)
                {
                    // Reached by undoing a draw, which puts the waste cards back on the talon.
                    this.score -= 2;
                }
                else if (n2 >= 2 && n2 < 6 && (n < 2 || n >= 6))
                {
                    if (!undo)
                        this.score += 10;
                    else
                        this.score += 13;
                }
                else if (n >= 2 && n < 6 && (n2 < 2 || n2 >= 6))
                {
                    if (!undo)
                        this.score -= 15;
                    else
                        this.score -= 12;
                }
                else if (n == n2 && n2 >= 6 && n2 < 13)
                {
                    if (undo)
                        this.score -= 7;
                    else
                        this.score += 5;
                }
                else if (n == 1 && n2 >= 6 && n2 < 13)
                {
                    this.score += 5;
                }
                else if (n2 == 1 && n >= 6 && n < 13)
                {
                    this.score -= 7;
                }
                // Standard scores never drop below zero; Vegas scores may go negative.
                if (this.score < 0)
                    this.score = 0;
                break;
            case GM_VEGAS:
                if (n2 >= 2 && n2 < 6 && (n < 2 || n >= 6))
                {
                    this.score += 5;
                }
                else if (n >= 2 && n < 6 && (n2 < 2 || n2 >= 6))
                {
                    this.score -= 5;
                }
                break;
        }
    }

    /**
     * With b set, card n goes onto n2 on the tableau: different colour, one rank lower (a 7 onto
     * an 8). Otherwise n goes onto n2 on a foundation: same suit, one rank higher.
     */
    private boolean canStack(int n, int n2, boolean b)
    {
        boolean b2 = false;
        Card vCard2;
        Card vCard1 = this.deck.getCard(n);
        vCard2 = this.deck.getCard(n2);
        if (b)
        {
            if (vCard1.color != vCard2.color && vCard1.rank + 1 == vCard2.rank)
            {
                b2 = true;
            }
        }
        else
        {
            if (vCard1.suit == vCard2.suit && vCard1.rank - 1 == vCard2.rank)
            {
                b2 = true;
            }
        }
        return b2;
    }

    public MoveList getHints()
    {
        return this.hints;
    }

    /**
     * Lists moves for the top card of pile pp, given the cards already lifted into the hand.
     * Foundation moves need an empty hand, so only a single card ever goes to a foundation. This
     * returns the shared hints list, which the next call clears.
     */
    public MoveList findHintsFrom(int pp)
    {
        this.hints.clear();
        if (this.phase != ST_CHOICES && this.phase != ST_DEAL_SELECTED)
        {
            return this.hints;
        }
        if (this.piles.getPile(pp).size() == 0)
        {
            return this.hints;
        }
        int cn = this.piles.getPile(pp).top();
        CardMove vCardMove = new CardMove(PL_TALON, PL_TALON, cn);
        int n = PL_TABLEAU_0;
        while (n < 13)
        {
            if (n != pp)
            {
                // Tableau pile n keeps its face-down cards in pile n - 6 + 13, so 6 maps to 13 and
                // 12 to 19.
                if (this.piles.getPile(n).size() == 0)
                {
                    // a king may go to an empty tableau pile with no face-down cards left
                    if (this.piles.getPile(n - PL_TABLEAU_0 + 13).size() == 0 && this.deck.getCard(cn).rank == 13)
                    {
                        vCardMove.from = pp;
                        vCardMove.to = n;
                        this.hints.add(vCardMove);
                    }
                }
                else if (canStack(cn, this.piles.getPile(n).top(), true))
                {
                    vCardMove.from = pp;
                    vCardMove.to = n;
                    this.hints.add(vCardMove);
                }
            }
            n++;
        }
        n = 2;
        while (n < 6)
        {
            if (this.piles.getPile(n).size() == 0)
            {
                if (this.hand.size() == 0 && this.deck.getCard(cn).rank == 1)
                {
                    vCardMove.from = pp;
                    vCardMove.to = n;
                    this.hints.add(vCardMove);
                }
            }
            else if (this.hand.size() == 0 && canStack(cn, this.piles.getPile(n).top(), false))
            {
                vCardMove.from = pp;
                vCardMove.to = n;
                this.hints.add(vCardMove);
            }
            n++;
        }
        return this.hints;
    }

    /**
     * With selected set, lifts the cards of the last recorded move off pile n, its destination, so
     * that tapping the move's source in onCardTap undoes it. This needs undoIndex >= 0 and the
     * move's card present in pile n.
     */
    public void onPileTouch(int n, boolean selected)
    {
        if (this.phase != ST_CHOICES && this.phase != ST_DEAL_SELECTED && this.phase != ST_CARD_SELECTED)
        {
            return;
        }
        CardPile vPile = this.piles.getPile(n);
        if (selected)
        {
            CardMove vCardMove = this.moves.elementAt(this.undoIndex);
            int cn = -1;
            if (vCardMove.card >= 0)
            {
                while (cn != vCardMove.card)
                {
                    cn = vPile.pop();
                    this.hand.push(cn);
                }
            }
            this.hints.clear();
            this.selectedPile = n;
            if(vCardMove.from != vCardMove.to)
            {
                if (vCardMove.from == PL_TALON 
                        && vCardMove.to == PL_WASTE)
                {
                    if (this.hand.size() > 1)
                    {
                        // restore the original order of the drawn cards
                        int size = this.hand.size();
                        CardPile temp = new CardPile(2, size);
                        while (this.hand.size() > 0)
                            temp.push(this.hand.pop());
                        temp.copyTo(this.hand);
                    }
                }
                else
                {
                    if (vCardMove.from == PL_WASTE && vCardMove.to == PL_TALON
                            && vCardMove.card < 0)
                    {
                        // Undoing a redeal lifts the whole talon; onCardTap then lays it back on
                        // the waste.
                        vPile.copyTo(this.hand);
                        vPile.clear();
                    }
                    else
                    {
                        // Any other move stays in ST_DEAL_SELECTED with the lifted run in the
                        // hand.
                        this.phase = ST_DEAL_SELECTED;
                        return;
                    }
                }
            }
            this.phase = ST_CARD_SELECTED;
            return;
        }
        switch (vPile.getType())
        {
            case 0:
                if (vPile.size() > 0)
                {
                    int cn = vPile.top();
                    int tcnt;
                    // Variant 1 draws three cards, or fewer when the talon runs short. cn ends as
                    // the last card drawn, and that is the card the draw hint carries.
                    if (this.getVariant() != 1)
                    {
                        tcnt = 1;
                    }
                    else
                    {
                        tcnt = 3;
                    }
                    while (tcnt > 0)
                    {
                        if (vPile.size() > 0)
                        {
                            cn = vPile.pop();
                            this.hand.push(cn);
                        }
                        tcnt--;
                    }
                    this.hints.clear();
                    this.hints.add(new CardMove(n, PL_WASTE, cn));
                    this.selectedPile = n;
                    this.phase = ST_CARD_SELECTED;
                }
                else if (this.piles.getPile(PL_WASTE).size() > 0)
                {
                    boolean fill = true;
                    // the redeal move keeps the remaining redeals and the score change in its card value
                    int rdn = TALONSCORE;
                    // Unscored games have redeals at -1 and store the bare -1000.
                    if (this.redeals >= 0)
                    {
                        // The redeal move stores the redeals left and its score change in one
                        // negative card value. With 2 redeals left it stores (1 + 2) * -1000 =
                        // -3000, and undo turns that back into 3000 / 1000 - 1 = 2. In standard
                        // mode, variant 0, with none left, a score of 250 drops to 150, so the
                        // value is -1000 - 100 = -1100. The score part must stay below 1000 in
                        // magnitude, or it spills into the redeal count.
                        rdn = (1 + this.redeals) * TALONSCORE;
                        if (this.redeals == 0)
                        {
                            // With no redeals left, Vegas does not turn the waste over and records
                            // no move. Standard mode keeps redeals at 0, so further redeals are
                            // allowed but each one is charged.
                            if (this.mode != GM_STANDARD)
                            {
                                if (this.mode == GM_VEGAS)
                                    fill = false;
                            }
                            else
                            {
                                int ms = this.score;
                                this.updateScore(PL_TALON, PL_TALON, false);
                                rdn += this.score - ms;
                            }
                        }
                        else
                        {
                            this.redeals--;
                        }
                    }
                    if (fill)
                    {
                        CardPile pw = this.piles.getPile(PL_WASTE);
                        while (pw.size() > 0)
                            vPile.push(pw.pop());
                        this.pushMove(new CardMove(PL_WASTE, PL_TALON, rdn));
                    }
                }
                return;
            case 3:
                // A face-down card is turned only when this pile has no face-up card left and
                // nothing is lifted.
                if (vPile.size() == 0 && this.hand.size() == 0)
                {
                    // turn over the next face-down card of this tableau pile
                    CardPile vPile2 = this.piles.getPile(n - PL_TABLEAU_0 + 13);
                    if (vPile2.size() != 0)
                    {
                        int cn = vPile2.pop();
                        this.hand.push(cn);
                        this.hints.clear();
                        this.hints.add(new CardMove(n, n, cn));
                        this.selectedPile = n;
                        this.phase = ST_CARD_SELECTED;
                    }
                    return;
                }
                break;
            default:
                if (vPile.size() == 0 && this.hand.size() == 0)
                    return;
                break;
        }
        // Lifts cards from the top one at a time until the card just exposed has a move. That card
        // is lifted too, so it ends on top of the hand as the base of the run. Waste and
        // foundation piles give up only their top card, because the loop needs an empty hand to go
        // on.
        boolean found = false;
        while (vPile.size() > 0 && !found
                && (this.hand.size() <= 0 || vPile.getType() != 1 && vPile.getType() != 2))
        {
            int cn;
            if (this.findHintsFrom(n).size() > 0)
                found = true;
            cn = vPile.pop();
            this.hand.push(cn);
        }
        // No card can move, so the lifted cards go back in their old order.
        if (!found)
        {
            while (this.hand.size() > 0)
                vPile.push(this.hand.pop());
            this.phase = ST_CHOICES;
        }
        else
        {
            this.selectedPile = n;
            this.phase = ST_DEAL_SELECTED;
        }
    }

    /**
     * Deal numbers run from 1 to 1000000, and 1000000 is stored at bit 0. Deal n is bit n % 8 of
     * byte n / 8; for example, deal 21 is bit 5 of byte 2. The first table counts only for variant
     * 0, the second for every variant.
     */
    public boolean isSolvableDeal(int n, int vn)
    {
        if (n == 1000000)
            n = 0;
        int n2 = n % 8;
        int n3 = n / 8;
        boolean solv;
        if (vn == 0 && (this.bArray[n3] & 1 << n2) != 0)
            solv = true;
        else
            solv = false;

        solv |=  ((this.SolvableBinaryDataB[n3] & 1 << n2) != 0);
        return solv;
    }

    /**
     * Stats are 132 longs: 66 per variant, 22 per mode and 11 per draw setting. Example: variant
     * 1, Vegas, draw three starts at 66 + 2 * 22 + 11 = 121 and fills slots 121 to 131. vn must be
     * 0-1 and md 0-2. The result is a new array.
     */
    public long[] getStatsFor(int vn, int md, boolean dt)
    {
        long[] rv = new long[STAT_PHASE_LEN];
        int so = vn * (STAT_ARRAY_LEN / 2) + md * STAT_MODE_LEN + (dt ? 1 : 0) * STAT_PHASE_LEN;

        for (int n = 0; n < STAT_PHASE_LEN; n++)
            rv[n] = this.stats[n + so];
        return rv;
    }

    /**
     * true returns the live array, so writes by the caller change the stats.
     */
    public long[] getStats(boolean b)
    {
        if (b)
        {
            return this.stats;
        }
        long[] array = new long[STAT_PHASE_LEN];
        int len = this.variant * (STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.drawThree ? 1 : 0)
                * STAT_PHASE_LEN;
        for (int i = 0; i < STAT_PHASE_LEN; ++i)
        {
            array[i] = this.stats[i + len];
        }
        return array;
    }

    public PileSet getPiles()
    {
        return this.piles;
    }

    /**
     * Offers a foundation move only if the card's rank is at most 2 above the lowest foundation,
     * where an empty foundation counts as 0. A move is also offered when both foundations of the
     * other colour have started and the card is at most 1 above the lower of them. Example: with
     * foundation tops 4, 6, 5 and 7, ranks up to 6 qualify.
     */
    public MoveList findFoundationHints(int pp)
    {
        MoveList rv = new MoveList(4);
        if (this.phase != ST_CHOICES && this.phase != ST_DEAL_SELECTED)
        {
            return rv;
        }
        if (this.piles.getPile(pp).size() == 0)
        {
            return rv;
        }

        CardMove vCardMove = new CardMove(0, 0, 0);
        int cn = this.piles.getPile(pp).top();
        int ml = 13, mb = 13, ms = 13, r;
        int bc = 0, sc = 0;
        CardPile vPile;
        Card vCard;
        // lowest foundation ranks, overall and per colour
        for (int n1 = 2; n1 < 6; n1++)
        {
            vPile = this.piles.getPile(n1);
            if (vPile.size() > 0)
            {
                vCard = this.deck.getCard(vPile.top());
                r = vCard.rank;
                if (ml > r)
                {
                    ml = r;
                }
                if (vCard.color == 1)
                {
                    bc++;
                    if (mb > r)
                    {
                        mb = r;
                    }
                }
                else
                {
                    sc++;
                    if (ms > r)
                    {
                        ms = r;
                    }
                }
            }
            else
            {
                ml = 0;
            }
        }
        for (int n1 = 2; n1 < 6; n1++)
        {
            if (this.piles.getPile(n1).size() == 0)
            {
                if (this.hand.size() == 0 && this.deck.getCard(cn).rank == 1)
                {
                    vCardMove.from = pp;
                    vCardMove.to = n1;
                    rv.add(vCardMove);
                }
            }
            else if (this.hand.size() == 0
                    && (this.deck.getCard(cn).rank <= ml + 2
                    || (sc == 2 && this.deck.getCard(cn).color == 1 && this.deck
                    .getCard(cn).rank <= ms + 1) || (bc == 2
                    && this.deck.getCard(cn).color == 0 && this.deck.getCard(cn).rank <= mb + 1))
                    && canStack(cn, this.piles.getPile(n1).top(), false))
            {
                vCardMove.from = pp;
                vCardMove.to = n1;
                rv.add(vCardMove);
            }
        }
        return rv;
    }

    /**
     * Reads into a scratch array first, so a stream that ends early leaves the current stats
     * untouched.
     */
    public void readStats(DataInputStream s) throws IOException
    {
        long[] tarray = new long[this.stats.length];
        for (int n = 0; n < tarray.length; n++)
        {
            tarray[n] = s.readLong();
        }
        System.arraycopy(tarray, 0, this.stats, 0, this.stats.length);
    }

    /**
     * The first int is the phase that writeState wrote. ST_NEW or ST_WON selects the short layout;
     * anything else selects the full game. Below format 12 there is no saved score; below 13 there
     * are no ticks or deck, and stats are ints.
     */
    public void readState(DataInputStream s, int streamdims) throws IOException
    {
        boolean old = false;
        int mdm = s.readInt();
        if (mdm == 0 || mdm  == 3)
        {
            old = true;
        }
                
        if (old)
        {
            this.readStatArray(s, streamdims);
            this.variant = s.readInt();
            this.mode = s.readInt();
            this.drawThree = s.readBoolean();
            this.score = s.readInt();
            if (streamdims >= 13)
            {
                this.ticks = s.readInt();
            }
            if (streamdims >= 12)
            {
                this.savedScore = s.readInt();
            }
            if (streamdims >= 13)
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
            this.drawThree = s.readBoolean();
            this.score = s.readInt();
            this.ticks = s.readInt();
            if (streamdims >= 12)
            {
                this.savedScore = s.readInt();
            }

            this.redeals = s.readInt();
            this.readStatArray(s, streamdims);
            this.undoIndex = s.readInt();
            // Moves are appended, so the list must be empty beforehand, as it is after resetGame.
            int ct = s.readInt();
            for (int n = 0; n < ct; ++n)
            {
                CardMove vCardMove = new CardMove(0, 0, 0);
                vCardMove.read(s);
                this.moves.addElement(vCardMove);
            }
            // Touches and taps are ignored until finishRestore leaves ST_AUTOMOVING.
            this.phase = ST_AUTOMOVING;
            Log.i("GameNumber", String.valueOf(this.deck.getSeed()));
        }
    }

    public void writeStats(DataOutputStream s) throws IOException
    {
        for (int n = 0; n < this.stats.length; ++n)
        {
            s.writeLong(this.stats[n]);
        }
    }

    /**
     * With b true this starts a new deal numbered n, where 0 means pick one; with b false it
     * replays the deal. A replay sets ST_NEW before resetGame, so it is not counted as a loss,
     * while a new deal over an unfinished game is.
     */
    public void newGame(boolean b, int n)
    {
        if (!b)
        {
            if (this.phase != ST_NEW && this.phase != ST_WON)
            {
                if (!this.statsDisabled)
                {
                    int so = this.variant * (STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.drawThree ? 1 : 0)
                            * STAT_PHASE_LEN;
                    if (this.stats[BEST_SCORE + so] < this.score)
                    {
                        this.stats[BEST_SCORE + so] = this.score;
                    }
                }
                // Vegas gives back the 5 points per foundation card earned in this deal; other
                // modes reset the score to 0 below anyway.
                this.score -= this.piles.getPile(2).size() * 5;
                this.score -= this.piles.getPile(3).size() * 5;
                this.score -= this.piles.getPile(4).size() * 5;
                this.score -= this.piles.getPile(5).size() * 5;
            }
            this.phase = ST_NEW;
        }
        this.resetGame();
        this.piles.clear();
        this.phase = ST_CHOICES;
        // Only random deals outside Vegas are steered to a deal marked solvable. The search wraps
        // from 999999 back to 0.
        if (this.randomDeal && this.mode != GM_VEGAS && b &&  (n == 0))
        {
            // pick a random deal and search forward for one marked solvable
            int tmp = this.random.nextInt(1000000);
            int tmp2 = 0;
            do
            {
                int pos = tmp / 8;
                int bit = tmp % 8;

                if (this.variant == 0)
                {
                    tmp2 |= (this.bArray[pos] & 1 << bit) != 0 ? 1 : 0;
                }

                tmp2 |= (this.SolvableBinaryDataB[pos] & 1 << bit) != 0 ? 1 : 0;
                if (tmp2 == 0)
                {
                    if (tmp == 1000000 - 1)
                    {
                        tmp = 0;
                    }
                    else
                    {
                        tmp++;
                    }
                }
            }
            while (tmp2 == 0);

            // Deal 0 is kept as 1000000, matching isSolvableDeal.
            if (tmp == 0)
            {
                tmp = 1000000;
            }

            n = tmp;
        }
        // Draw order matters. The talon gets 24 cards, tableau piles 6-12 one face-up card each,
        // and face-down piles 13-19 zero to six cards: 24 + 7 + 21 = 52.
        this.deck.shuffle(b, n);
        this.dealCards(0, 24);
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
        // Vegas keeps a running score across deals and charges 52 for each new deal; a replay is
        // not charged.
        if (this.mode != GM_VEGAS)
        {
            this.score = 0;
        }
        else if (b)
        {
            this.score -= 52;
        }
        if (b)
        {
            // Only a new deal clears statsDisabled, so a replayed deal stays out of the
            // statistics.
            this.statsDisabled = false;
        }
        Log.i("GameNumber", String.valueOf(this.deck.getSeed()));
    }

    /**
     * The Vegas score is parked in savedScore while another mode is active, and brought back on
     * return.
     */
    public void setGameMode(int nv, int nm, boolean ndt, boolean nrd)
    {
        if (this.mode == GM_VEGAS && nm != GM_VEGAS)
        {
            this.savedScore = this.score;
            this.score = 0;
        }
        else if (this.mode != GM_VEGAS && nm == GM_VEGAS)
        {
            this.score = this.savedScore;
        }
        this.variant = nv;
        this.mode = nm;
        this.drawThree = ndt;
        this.randomDeal = nrd;
    }

    public void readStatArray(DataInputStream s, int streamdims) throws IOException
    {
        if (streamdims >= 13)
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
                    this.stats[i * STAT_PHASE_LEN + n] = s.readInt();
                }
            }
        }
    }

    /**
     * The phase goes first and decides the layout. Field order must match readState exactly.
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
        else if (this.phase == ST_DEAL_SELECTED || this.phase == ST_CARD_SELECTED)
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
            s.writeBoolean(this.drawThree);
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
            s.writeBoolean(this.drawThree);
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
     * Places the lifted hand on pile pp. In ST_CARD_SELECTED a pending draw or turn-over is
     * completed. Otherwise pp must be the target of a current hint. Tapping the source of the last
     * move undoes it, and any other tap returns the cards.
     */
    public void onCardTap(int pp)
    {
        if (this.phase == ST_DEAL_SELECTED || this.phase == ST_CARD_SELECTED)
        {
            CardPile pile = this.piles.getPile(pp);
            int tcnt = 0;
            CardMove tmove = new CardMove(0, 0, 0);
            if (this.phase == ST_CARD_SELECTED && this.hints.size() > 0)
            {
                // The move records hand.cardAt(0), which is the card onPileTouch looks for when it
                // lifts these cards back off the waste.
                if (pile.getType() == 1)
                {
                    int n = 0;
                    for ( ; n < this.hand.size(); n++)
                    {
                        pile.push(this.hand.cardAt(n));
                    }
                    tmove.from = this.selectedPile;
                    tmove.to = pp;
                    tmove.card = this.hand.cardAt(0);
                    this.pushMove(tmove);
                    if (this.selectedPile != PL_TALON)
                    {
                        this.updateScore(tmove.from, tmove.to, false);
                    }
                    this.hand.clear();
                }
                else
                {
                    // A turn-over: the card lands face-up on the tableau pile and scores as a move
                    // from pp to pp.
                    int cn = this.hand.pop();
                    pile.push(cn);
                    this.updateScore(pp, pp, false);
                    tmove.from = this.selectedPile;
                    tmove.to = pp;
                    tmove.card = cn;
                    this.pushMove(tmove);
                }
                this.phase = ST_CHOICES;
                return;
            }
            else
            {
                int hintCount = this.hints.size();
                for (int hn = 0; hn < hintCount; hn++)
                {
                    this.hints.get(hn, tmove);
                    if (tmove.to == pp)
                    {
                        // The hand's top card is the base of the run and is recorded as the moved
                        // card.
                        tmove.card = this.hand.top();
                        this.pushMove(tmove);
                        // updateScore runs once per card, but only single-card moves have a
                        // scoring case: tableau to tableau scores nothing, and foundation moves
                        // carry one card.
                        while (this.hand.size() > 0)
                        {
                            pile.push(this.hand.pop());
                            this.updateScore(tmove.from, tmove.to,  false);
                        }
                        this.phase = ST_CHOICES;
                        for (int n = 2; n < 6; ++n)
                        {
                            tcnt += this.piles.getPile(n).size();
                        }
                        // all cards on the foundations
                        if (tcnt == 52)
                        {
                            this.phase = ST_WON;
                            if (this.statsDisabled)
                            {
                                return;
                            }
                            tcnt = this.variant *  (STAT_ARRAY_LEN / 2) + this.mode *  STAT_MODE_LEN + (this.drawThree ? 1 : 0)
                                    *  STAT_PHASE_LEN;
                            // CURRENT_STREAK is positive for wins in a row and negative for
                            // losses; a win after losses restarts it at 1.
                            this.stats[tcnt + TOTAL_WINS]++;
                            if (this.stats[tcnt + CURRENT_STREAK] >= 0L)
                            {
                                this.stats[tcnt + CURRENT_STREAK]++;
                            }
                            else
                            {
                                this.stats[tcnt + CURRENT_STREAK] = 1L;
                            }
                            if (this.stats[tcnt + CURRENT_STREAK] > this.stats[tcnt + BEST_CONSEC_WINS])
                            {
                                this.stats[tcnt + BEST_CONSEC_WINS] = this.stats[tcnt + CURRENT_STREAK];
                            }
                            if (this.mode != GM_NONE)
                            {
                                if (this.stats[tcnt + BEST_SCORE] < this.score)
                                {
                                    this.stats[tcnt + BEST_SCORE] = this.score;
                                }
                                // Vegas wins update the best score but not the score sum used for
                                // averages.
                                if (this.mode != GM_VEGAS)
                                {
                                    this.stats[tcnt + SCORE_SUM] += this.score;
                                    ++this.stats[tcnt + SCORE_COUNT];
                                }
                            }
                            // Best and total time are kept only for draw-three games.
                            if (this.drawThree)
                            {
                                if (this.stats[tcnt + BEST_TIME] > this.ticks || this.stats[tcnt + BEST_TIME] == 0L)
                                {
                                    this.stats[tcnt + BEST_TIME] = this.ticks;
                                }
                                this.stats[tcnt + TOTAL_TIME] += this.ticks;
                                ++this.stats[tcnt + TOTAL_TIME_GAMES];
                            }
                        }
                        return;
                    }
                }
            }
            // dropping back onto the source of the last move undoes it
            if (this.moves.size() > 0 && this.undoIndex > -1)
            {
                this.moves.elementAt(this.undoIndex).copyTo(tmove);
                if (tmove.from == pp && tmove.to == this.selectedPile)
                {
                    this.undoIndex--;
                    if (pp == PL_TALON && this.selectedPile == PL_WASTE)
                    {
                        while (this.hand.size() > 0)
                        {
                            pile.push(this.hand.pop());
                        }
                        this.hand.clear();
                        this.updateScore(tmove.to, tmove.from, true);
                    }
                    else
                    {
                        if (this.selectedPile == PL_TALON  && pp == PL_WASTE)
                        {
                            while (this.hand.size() > 0)
                            {
                                pile.push(this.hand.pop());
                            }
                            if (this.mode != GM_NONE)
                            {
                                // This reverses the redeal encoding. -card / 1000 - 1 gives the
                                // redeal count before the redeal, and -(card % 1000) gives the
                                // points it cost. Java's remainder keeps the sign, so -1100 % 1000
                                // is -100 and 100 points come back. Unscored games leave redeals
                                // at -1.
                                this.redeals =  -tmove.card / 1000 -  1;
                            }
                            this.score +=  -((tmove.card % 1000));
                        }
                        else
                        {

                            while (this.hand.size() > 0)
                            {
                                int cn = this.hand.pop();
                                // Undoing a turn-over puts the card back on the face-down pile.
                                if (tmove.from == tmove.to && pile.getType() == 3)
                                {
                                    this.piles.getPile(pp - PL_TABLEAU_0 + 13).push(cn);
                                }
                                else
                                {
                                    pile.push(cn);
                                }
                            }
                            this.updateScore(tmove.to, tmove.from, true);
                        }
                    }
                    this.phase = ST_CHOICES;
                    return;
                }
            }
            // Cards not placed go back to the pile they were lifted from. The phase returns to
            // ST_CHOICES only once the hand is empty.
            CardPile selectedPile = this.piles.getPile(this.selectedPile);
            selectedPile.push(this.hand.pop());
            while (this.hand.size() > 0)
            {
                selectedPile.push(this.hand.pop());
                if (this.findHintsFrom(this.selectedPile).size() > 0)
                {
                    int cn = selectedPile.pop();
                    this.hand.push(cn);
                    break;
                }
            }
            if (this.hand.size() == 0)
            {
                this.phase = ST_CHOICES;
            }
            return;
        }
    }

    public void writeStatArray(DataOutputStream s) throws IOException
    {
        for (int i = 0; i < this.stats.length; ++i)
            s.writeLong(this.stats[i]);
    }

    /**
     * Collects up to MAX_HINTS moves, only in ST_CHOICES. It tries every face-up card of each
     * tableau pile, then the waste top, then a talon move if nothing else was found. The finally
     * block puts lifted cards back, also on the early return.
     */
    public MoveList findAllHints()
    {
        Card vCard;
        this.deepHints.clear();
        if (this.phase != ST_CHOICES)
            return this.deepHints;
        CardMove hintMove = new CardMove(0, 0, 0);
        CardMove previousHintMove = new CardMove(0, 0, 0);
        for (int pn = PL_TABLEAU_0; pn < 13; ++pn)
        {
            CardPile pile = this.piles.getPile(pn);
            try
            {
                // try every face-up card of the pile as the moved card
                while (pile.size() > 0)
                {
                    vCard = this.deck.getCard(pile.top());
                    // A king at the bottom of a pile with no face-down cards gains nothing by
                    // moving, so it is skipped.
                    if (vCard.rank != 13 || this.piles.getPile(pn - PL_TABLEAU_0 + 13).size() > 0)
                    {
                        MoveList hints = this.findHintsFrom(pn);
                        for (int hn = 0; hn < hints.size(); ++hn)
                        {
                            hints.get(hn, hintMove);
                            if (this.deepHints.size() > 0)
                            {
                                this.deepHints.get(this.deepHints.size() - 1, previousHintMove);
                                // When several foundation moves from the same pile come in a row,
                                // only the first is kept. The same goes for a king to several
                                // empty tableau piles.
                                if (hintMove.from == previousHintMove.from && this.piles.getPile(hintMove.to).getType() == 2
                                        && this.piles.getPile(previousHintMove.to).getType() == 2)
                                {
                                    continue;
                                }
                                if (vCard.rank == 13 && hintMove.from == previousHintMove.from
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
                    int cn = pile.pop();
                    this.hand.push(cn);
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
                    vCard = this.deck.getCard(pile.top());
                    if (vCard.rank == 13 && hintMove.from == previousHintMove.from && this.piles.getPile(hintMove.to).getType() == 3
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
            // from == to == talon stands for drawing or redealing.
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
     * Returns a copy, or null when nothing has been undone.
     */
    public CardMove getRedoMove()
    {
        CardMove vCardMove;

        if (this.moves.size() - 1 == this.undoIndex)
            vCardMove = null;
        else
        {
            vCardMove = this.moves.elementAt(this.undoIndex + 1);
            vCardMove = new CardMove(vCardMove.from, vCardMove.to, vCardMove.card);
        }
        return vCardMove;
    }

    public Deck getDeck()
    {
        return this.deck;
    }

    /**
     * Returns a copy, or null when the history is empty or fully undone.
     */
    public CardMove getUndoMove()
    {
        CardMove vCardMove;
        if (this.undoIndex == -1)
            vCardMove = null;
        else
        {
            vCardMove = this.moves.elementAt(this.undoIndex);
            vCardMove = new CardMove(vCardMove.from, vCardMove.to, vCardMove.card);
        }
        return vCardMove;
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
     * False only in Vegas with no redeals left; unscored and standard games can always redeal.
     */
    public boolean hasRedeals()
    {
        return this.mode != GM_VEGAS || this.redeals != 0;
    }

    /**
     * Standard mode loses 2 points every 10 ticks, at ticks 10, 20, 30 and so on, never going
     * below 0.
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

    public boolean isDrawThree()
    {
        return this.drawThree;
    }

    public void resetGame()
    {
        // an unfinished game counts as lost
        if (this.phase != ST_NEW && this.phase != ST_WON && !this.statsDisabled)
        {
            int ab = this.variant * (STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.drawThree ? 1 : 0)
                    * STAT_PHASE_LEN;
            this.stats[ab + TOTAL_LOSSES]++;
            // A streak of 3 wins becomes -1; a streak of -2 becomes -3, and BEST_CONSEC_LOSSES
            // becomes at least 3.
            if (this.stats[ab + CURRENT_STREAK] <= 0L)
            {
                this.stats[ab + CURRENT_STREAK]--;
            }
            else
            {
                this.stats[ab + CURRENT_STREAK] = -1L;
            }
            if (-this.stats[ab + CURRENT_STREAK] > this.stats[ab + BEST_CONSEC_LOSSES])
            {
                this.stats[ab + BEST_CONSEC_LOSSES] = -this.stats[ab + CURRENT_STREAK];
            }
            if (this.mode != GM_NONE)
            {
                if (this.stats[ab + BEST_SCORE] < this.score)
                {
                    this.stats[ab + BEST_SCORE] = this.score;
                }
            }
        }
        this.phase = ST_NEW;
        this.hand.clear();
        this.moves.removeAllElements();
        this.undoIndex = -1;
        // redeals of -1 means the count is not tracked. Scored games start with 0 in variant 0 and
        // 2 otherwise.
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
        // Leaves 24 talon cards and 1 to 7 face-down cards in piles 13-19, 52 in all; newGame
        // clears the piles and deals again.
        this.deck.shuffle(false, 0);
        this.dealCards(0, 24);
        this.dealCards(13, 1);
        this.dealCards(14, 2);
        this.dealCards(15, 3);
        this.dealCards(16, 4);
        this.dealCards(17, 5);
        this.dealCards(18, 6);
        this.dealCards(19, 7);
    }

    /**
     * In an unfinished Vegas game, the score is rebuilt as the -52 deal charge plus 5 per
     * foundation card; for example, 10 cards give -2. Otherwise the score is 0.
     */
    public void resetScore()
    {
        if (this.mode == GM_VEGAS && this.phase != ST_NEW && this.phase != ST_WON)
        {
            if (!this.statsDisabled)
            {
                int so = this.variant * ( STAT_ARRAY_LEN / 2) + this.mode * STAT_MODE_LEN + (this.drawThree ? 1 : 0)
                        *  STAT_PHASE_LEN;
                if (this.stats[BEST_SCORE + so] < this.score)
                    this.stats[BEST_SCORE + so] = this.score;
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
     * Clears only the 11-value block for the current variant, mode and draw setting.
     */
    public void clearStats()
    {
        int so = this.variant *  (STAT_ARRAY_LEN / 2) + this.mode *  STAT_MODE_LEN + (this.drawThree ? 1 : 0)
                *  STAT_PHASE_LEN;
        for (int n = 0; n <  STAT_PHASE_LEN;n++)
            this.stats[n + so] = 0L;
    }

    public void finishRestore()
    {
        if (this.phase == ST_AUTOMOVING)
            this.phase = ST_CHOICES;
    }

    public void disableStats()
    {
        this.statsDisabled = true;
    }
}
