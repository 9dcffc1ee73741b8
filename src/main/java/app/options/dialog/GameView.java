/*
 * Turns the engine's state into a drawn board, and turns touches and menu choices into
 * SolitaireGame calls. Every touch and every draw first recomputes the layout from the view size;
 * pileAt then maps a point to a pile number from 0 to 12. A touch down lifts cards with
 * onPileTouch, and the following touch up places them through tap. tap compares the undo move
 * before and after onCardTap to pick a sound, then runs afterMove for auto-collect and the win
 * check. Game phases 1 (play), 2 and 5 (cards in hand) and 3 (won) decide what each touch does.
 * The clock Runnable reposts itself each second while setTimerRunning keeps it scheduled.
 */
package app.options.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.options.engine.core.GameEnvironment;

/**
 * The board: draws the piles of the game, turns touches into the engine's pile touches and card
 * taps, runs the menu and dialog commands, and ticks the game clock once a second.
 */
public class GameView extends BaseBoard
{
    // Menu commands.
    public static final int CMD_NEW_GAME    = 1;
    /**
     * Command ids match the menu item ids that SolitaireActivity adds. All of them are below 100,
     * so onOptionsItemSelected hands them straight to handleCommand.
     */
    public static final int CMD_NEXT_GAME   = 2;
    public static final int CMD_RESTART     = 3;
    public static final int CMD_QUIT        = 4;
    public static final int CMD_SELECT_GAME = 5;
    public static final int CMD_UNDO        = 6;
    public static final int CMD_REDO        = 7;
    public static final int CMD_HINT        = 8;
    public static final int CMD_STATISTICS  = 9;
    // Commands from the deal number dialog.
    private static final int CMD_DEAL_CLOSED = 501;
    /**
     * handleCommand reads the chosen number from dealDialog on this id, so CMD_SELECT_GAME must
     * have created dealDialog first.
     */
    private static final int CMD_DEAL_OK     = 502;

    /**
     * Indexed by Card.rank from 1 to 13. Index 0 is empty padding, so the rank needs no offset.
     */
    private static final String[] RANKS =
        { "", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K" };
    /**
     * One character per suit, indexed by Card.suit from 0 to 3 in drawFace.
     */
    private static final String SUITS = "\u2663\u2666\u2665\u2660";

    public final SolitaireGame   gameState;
    public final GameEnvironment environment;
    private final GameOptions    options;
    /**
     * Set by setSoundPlayer after construction. The move and command paths call it with no null
     * check, so it must be set before the first command or touch.
     */
    private SoundPlayer          sound;
    private DealNumberDialog     dealDialog;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect  = new RectF();
    /**
     * Pixel sizes that layoutBoard recomputes before every touch and every draw; every coordinate
     * method reads them.
     */
    private int left, gap, cardWidth, cardHeight, tableauTop, statusHeight;

    // What the last touch down found: the control (0 is touch) and the game phase.
    private int controlType    = -1;
    private int stateOnKeyDown = -1;
    /** The pile cards were lifted from by the current touch, or -1. */
    private int touchPile = -1;
    /**
     * The touch down point. Once dragging starts, this becomes the finger's latest point, which
     * drawHand follows.
     */
    private float touchX, touchY;
    private boolean dragging;
    /**
     * The source and target of the last hint, marked by onDraw. Any command or touch down clears
     * them.
     */
    private int hintFrom = -1, hintTo = -1;

    private final Runnable clock = new Runnable()
    {
        @Override
        public void run()
        {
            // The clock runs while a deal is in play: not before it is dealt, once won, or while a
            // restored game waits for finishRestore.
            int phase = gameState.getPhase();
            if( phase == 1 || phase == 2 || phase == 5 )
            {
                gameState.tick();
                invalidate();
            }
            // Reposts even when the phase skips the tick, so the clock resumes on its own once
            // play starts. Only setTimerRunning(false) removes it.
            postDelayed(this, 1000);
        }
    };

    public GameView(
        Context context,
        GameEnvironment environment,
        GameOptions options,
        SolitaireGame game )
    {
        super(context);
        this.environment = environment;
        this.options     = options;
        this.gameState   = game;
    }

    public void setSoundPlayer(SoundPlayer sound)
    {
        this.sound = sound;
    }

    public GameOptions getOptions()
    {
        return options;
    }

    public int getControlType()
    {
        return controlType;
    }

    public int getStateOnKeyDown()
    {
        return stateOnKeyDown;
    }

    public void setTimerRunning(boolean running)
    {
        // Removing the callback first keeps at most one clock pending, so repeated resumes do not
        // make the clock tick faster.
        removeCallbacks(clock);
        if( running )
            postDelayed(clock, 1000);
    }

    /**
     * Replaces the first occurrence of token literally; values such as "$5" are not patterns.
     */
    public static String replaceFirst(String s, String token, String value)
    {
        // With s "a %d b %d", token "%d" and value "7", i is 2 and the result is "a 7 b %d". A
        // missing token returns s unchanged.
        int i = s.indexOf(token);
        if( i < 0 )
            return s;
        return s.substring(0, i) + value + s.substring(i + token.length());
    }

    /**
     * Sends a statistics report through Android's share chooser. Type 2 is an HTML mail body.
     */
    public void shareGameResult(int type, String subject, String message)
    {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type == 2 ? "text/html" : "text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message);
        if( subject != null )
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The chooser title comes from the current language's strings; with no subject, only the
        // text is sent.
        getContext().startActivity(Intent.createChooser(send, options.strings.shareWith()));
    }

    /** Button 301 closes the statistics; the game goes on. */
    public void handleButton(int id, View view)
    {
        invalidate();
    }

    public void handleCommand(int id, View view)
    {
        // Every command first clears the hint marks, so a mark never outlives the command after
        // it.
        hintFrom = hintTo = -1;
        switch( id )
        {
        case CMD_NEW_GAME:
            deal(0);
            break;
        case CMD_NEXT_GAME:
            // The next deal number comes from the options, which deal later overwrites with the
            // seed that was actually used.
            deal(options.nextGameNumber());
            break;
        case CMD_DEAL_OK:
            deal(dealDialog.getValue());
            break;
        case CMD_RESTART:
            // The same deal again, kept out of the statistics.
            gameState.disableStats();
            gameState.newGame(false, 0);
            sound.playSound(0);
            break;
        case CMD_QUIT:
            // Resets the game without dealing, so the board stays empty until a new deal.
            gameState.resetGame();
            break;
        case CMD_SELECT_GAME:
            // A new dialog is built each time and kept, so that CMD_DEAL_OK can read its value
            // later.
            dealDialog = new DealNumberDialog(getContext(), environment, this);
            dealDialog.show();
            break;
        case CMD_UNDO:
            undo();
            break;
        case CMD_REDO:
            redo();
            break;
        case CMD_HINT:
            showHint();
            break;
        case CMD_STATISTICS:
            new StatsDialog(getContext(), this).show();
            break;
        case CMD_DEAL_CLOSED:
            break;
        }
        // Every command ends with a redraw, including the ones that change nothing.
        invalidate();
    }

    /**
     * An unfinished game counts as lost; the options apply before the deal, and deal number 0
     * asks for a random one.
     */
    private void deal(int number)
    {
        gameState.resetGame();
        // Options are applied after the reset and before the deal, so the new deal starts in the
        // mode the options now hold.
        options.apply(this);
        gameState.newGame(true, number);
        // Stores the seed the deck used, so a random deal, asked for with 0, is recorded under its
        // actual number.
        options.gameNumber = gameState.getDeck().getSeed();
        sound.playSound(0);
    }

    private void undo()
    {
        CardMove move = gameState.getUndoMove();
        // Undo works only in phase 1, so the hand is empty before the undo lifts cards itself.
        if( move == null || gameState.getPhase() != 1 )
            return;
        // Lifts the move's cards off its target, and the tap on its source takes it back.
        gameState.onPileTouch(move.to, true);
        gameState.onCardTap(move.from);
        sound.playSound(2);
    }

    private void redo()
    {
        CardMove move = gameState.getRedoMove();
        if( move == null || gameState.getPhase() != 1 )
            return;
        // A redeal (waste to talon) is a touch on the empty talon; anything else is lifted from its
        // source, a tableau run until its base is the recorded card, and placed on its target.
        int source = move.to == 0 ? 0 : move.from;
        CardPile hand = gameState.getHand();
        gameState.onPileTouch(source, false);
        // Only tableau piles (6 and up) are touched again. Each touch lifts more of the face-up
        // run until the hand's top card, the run's base, is move.card or the pile is empty.
        while( source >= 6 && hand.size() > 0 && hand.top() != move.card
            && gameState.getPiles().getPile(source).size() > 0 )
            gameState.onPileTouch(source, false);
        gameState.onCardTap(move.to);
        sound.playSound(4);
        // A redo runs afterMove like a played move, so it also auto-collects and can end in a win.
        afterMove();
    }

    private void showHint()
    {
        MoveList hints = gameState.findAllHints();
        if( hints.size() == 0 )
        {
            Toast.makeText(getContext(), options.strings.noMovesLeft(), Toast.LENGTH_SHORT).show();
            return;
        }
        CardMove move = new CardMove(0, 0, 0);
        // Only the first hint is marked; onDraw keeps drawing it until the next touch or command.
        hints.get(0, move);
        hintFrom = move.from;
        hintTo   = move.to;
    }

    /** After each move: auto-collect sends the cards it may to the foundations; then a win. */
    private void afterMove()
    {
        CardMove move = new CardMove(0, 0, 0);
        // n walks the waste (1) and the tableau (6 to 12). The loop ends when auto-collect is off,
        // when the phase leaves 1 (a win sets it to 3), or when a full pass finds no foundation
        // move.
        for( int n = 1; options.autoFinish && n < 13 && gameState.getPhase() == 1; n++ )
        {
            MoveList moves = gameState.findFoundationHints(n);
            // && binds tighter than ||, so this skips the foundations 2 to 5, and any pile with no
            // foundation move.
            if( n >= 2 && n < 6 || moves.size() == 0 )
                continue;
            moves.get(0, move);
            // The card is read before the move, because afterwards the pile's top is a different
            // card.
            Card card = gameState.getDeck().getCard(gameState.getPiles().getPile(n).top());
            gameState.onPileTouch(n, false);
            gameState.onCardTap(move.to);
            // The rank picks the sound's variant: an ace plays variant 0 and a king plays variant
            // 12.
            sound.playSoundAt(11, card.rank - 1);
            // start again from the waste: the move may have freed another card
            n = 0;
        }
        // Phase 3 is reached only by a win, whether from the last move or from auto-collect.
        if( gameState.getPhase() == 3 )
        {
            sound.playSound(6);
            Toast.makeText(getContext(), options.strings.congratulations(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // the layout follows the size and the keep-aspect option, either of which may change
        layoutBoard(getWidth(), getHeight());
        // -1 when the point is outside every pile. The switch below still records the touch.
        int pile = pileAt(event.getX(), event.getY());
        switch( event.getActionMasked() )
        {
        case MotionEvent.ACTION_DOWN:
            controlType    = 0;
            // The phase at touch down is kept for getStateOnKeyDown, because the touch itself can
            // change the phase.
            stateOnKeyDown = gameState.getPhase();
            hintFrom = hintTo = -1;
            touchX = event.getX();
            touchY = event.getY();
            if( stateOnKeyDown == 2 || stateOnKeyDown == 5 )
            {
                // Cards still lifted: this touch places them.
                tap(pile >= 0 ? pile : gameState.getSelectedPile());
            }
            else if( pile >= 0 )
            {
                // The undo move before the touch. If it changes while nothing is lifted, the touch
                // made a move on its own, such as a redeal.
                CardMove last = gameState.getUndoMove();
                gameState.onPileTouch(pile, false);
                int phase = gameState.getPhase();
                if( phase == 2 || phase == 5 )
                {
                    touchPile = pile;
                    // Only phase 2 plays the lift sound; phase 5 lifts silently.
                    if( phase == 2 )
                        sound.playSound(1);
                }
                else if( !same(gameState.getUndoMove(), last) )
                {
                    // the empty talon was touched: the waste went back
                    sound.playSound(10);
                    afterMove();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if( touchPile >= 0 )
            {
                // the lifted cards follow the finger once it has left the touch down point
                dragging = dragging || Math.abs(event.getX() - touchX) + Math.abs(event.getY() - touchY) > gap * 2;
                if( dragging )
                {
                    touchX = event.getX();
                    touchY = event.getY();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            if( touchPile >= 0 )
            {
                // A tap, a draw or a turn-over plays the engine's move for the lifted cards; a drop
                // elsewhere places them there, or returns them.
                if( pile == touchPile || gameState.getPhase() == 5 )
                    tap(hintTarget(touchPile));
                else
                    tap(pile >= 0 ? pile : touchPile);
            }
            // fall through: the touch is over
        case MotionEvent.ACTION_CANCEL:
            touchPile = -1;
            dragging  = false;
            break;
        }
        invalidate();
        return true;
    }

    /** The lifted cards' hint target, a foundation first; the source pile when there is none. */
    private int hintTarget(int source)
    {
        // Foundation targets 2 to 5 take precedence over the order of the list: hints to 9 and
        // then to 3 give 3.
        MoveList hints = gameState.getHints();
        CardMove move = new CardMove(0, 0, 0);
        for( int i = 0; i < hints.size(); i++ )
        {
            hints.get(i, move);
            if( move.to >= 2 && move.to < 6 )
                return move.to;
        }
        if( hints.size() == 0 )
            return source;
        hints.get(0, move);
        return move.to;
    }

    /** Places the lifted cards on pile n, with the sound of what happened. */
    private void tap(int n)
    {
        CardMove last = gameState.getUndoMove();
        // The hand size is read before onCardTap empties the hand, because it picks the draw sound
        // below.
        int lifted = gameState.getHand().size();
        gameState.onCardTap(n);
        CardMove move = gameState.getUndoMove();
        // The undo move has not changed when the cards went back. The old last move has become the
        // redo move when the drop undid it.
        if( same(move, last) || last != null && same(gameState.getRedoMove(), last) )
        {
            // returned to their pile, or dropped on the last move's source, which undoes it
            sound.playSound(2);
            return;
        }
        // Talon to waste is a draw: 1, 2 or 3 cards play sounds 7, 8 or 9. Other moves play 5 onto
        // a foundation and 4 elsewhere.
        if( move.from == 0 && move.to == 1 )
            sound.playSound(6 + Math.min(lifted, 3));
        else if( move.from == move.to )
            sound.playSound(7);
        else
            sound.playSound(move.to >= 2 && move.to < 6 ? 5 : 4);
        afterMove();
    }

    private static boolean same(CardMove a, CardMove b)
    {
        // Two nulls count as the same move; one null and one move do not.
        if( a == null || b == null )
            return a == b;
        return a.from == b.from && a.to == b.to && a.card == b.card;
    }

    // ---- layout and drawing ----

    private void layoutBoard(int width, int height)
    {
        gap = environment.dp(4);
        statusHeight = (int) ( environment.textSize * 1.8f );
        // Seven columns share the width with eight gaps, and height is one and a half widths.
        cardWidth  = ( width - 8 * gap ) / 7;
        cardHeight = cardWidth * 3 / 2;
        // Three card heights fit the board's height. Keeping the aspect narrows the cards to match;
        // otherwise they fill the width.
        int limit = ( height - statusHeight - 3 * gap ) / 3;
        if( cardHeight > limit )
        {
            cardHeight = limit;
            if( environment.keepAspect )
                cardWidth = cardHeight * 2 / 3;
        }
        // Centres the columns. With width 1080, height 600, gap 12 and statusHeight 50, cardWidth
        // is 140 and limit is 171, so cardHeight becomes 171. With keepAspect, cardWidth becomes
        // 114 and left becomes (1080 - 798 - 72) / 2 = 105.
        left = ( width - 7 * cardWidth - 6 * gap ) / 2;
        // The tableau starts one card height and two gaps from the top, under the talon, waste and
        // foundations row.
        tableauTop = 2 * gap + cardHeight;
    }

    private int columnX(int column)
    {
        return left + column * ( cardWidth + gap );
    }

    /** 0 talon, 1 waste, 2-5 foundations, 6-12 tableau, -1 none. */
    private int pileAt(float x, float y)
    {
        if( x < left || cardWidth == 0 )
            return -1;
        // Each gap counts with the card to its left, so a point just right of a card still maps to
        // that card's column.
        int column = (int) ( ( x - left ) / ( cardWidth + gap ) );
        if( column > 6 || y < 0 )
            return -1;
        // Everything at or below tableauTop maps to tableau piles 6 to 12, even far below the
        // cards.
        if( y >= tableauTop )
            return 6 + column;
        // Top row: columns 0 and 1 are the talon and the waste, column 2 is empty, and columns 3
        // to 6 are foundations 2 to 5. Column 4 gives pile 3.
        return column < 2 ? column : column == 2 ? -1 : column - 1;
    }

    private int pileX(int n)
    {
        // The inverse of pileAt: pile 3 lies in column 4, and pile 9 lies in column 3.
        return columnX(n < 2 ? n : n < 6 ? n + 1 : n - 6);
    }

    private int faceUpOffset(int n)
    {
        CardPile up = gameState.getPiles().getPile(n);
        // Each face-down card under the pile (pile n + 7) shows one tenth of a card height.
        int down = gameState.getPiles().getPile(n + 7).size() * ( cardHeight / 10 );
        // Cards lifted from this pile still count, so the fan keeps its spacing while they are in
        // the hand.
        int count = up.size() + ( n == gameState.getSelectedPile() ? gameState.getHand().size() : 0 );
        int room = getHeight() - statusHeight - tableauTop - down - cardHeight;
        // Fewer than two cards use a quarter height, which also avoids dividing by zero. With
        // cardHeight 200, room 300 and 11 cards, the offset is min(50, 30) = 30.
        return count < 2 ? cardHeight / 4 : Math.min(cardHeight / 4, room / ( count - 1 ));
    }

    /** Where the next card on pile n goes. */
    private int nextCardY(int n)
    {
        // Top-row piles have no fan; the next card goes on the pile's spot.
        if( n < 6 )
            return gap;
        int count = gameState.getPiles().getPile(n).size();
        return tableauTop + gameState.getPiles().getPile(n + 7).size() * ( cardHeight / 10 )
            + count * faceUpOffset(n);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        layoutBoard(getWidth(), getHeight());
        canvas.drawColor(0xff1e6b3c);
        PileSet piles = gameState.getPiles();
        for( int n = 0; n < 13; n++ )
        {
            int x = pileX(n);
            // Piles 0 to 5 sit in the top row; the tableau piles start at tableauTop.
            int y = n < 6 ? gap : tableauTop;
            drawSlot(canvas, x, y);
            CardPile pile = piles.getPile(n);
            if( n == 0 )
            {
                if( pile.size() > 0 )
                    drawBack(canvas, x, y);
            }
            else if( n == 1 )
            {
                // Draw three fans the top three cards of the waste.
                int shown = gameState.getVariant() == 1 ? Math.min(3, pile.size()) : Math.min(1, pile.size());
                for( int i = pile.size() - shown; i < pile.size(); i++ )
                    drawFace(canvas, pile.cardAt(i), x + ( i - pile.size() + shown ) * cardWidth / 4, y);
            }
            else if( n < 6 )
            {
                if( pile.size() > 0 )
                    drawFace(canvas, pile.top(), x, y);
            }
            else
            {
                int down = piles.getPile(n + 7).size();
                // Face-down cards come first, a tenth of a height apart. y then carries on for the
                // face-up run.
                for( int i = 0; i < down; i++, y += cardHeight / 10 )
                    drawBack(canvas, x, y);
                int offset = faceUpOffset(n);
                for( int i = 0; i < pile.size(); i++, y += offset )
                    drawFace(canvas, pile.cardAt(i), x, y);
            }
        }
        // The hand is drawn after the piles so it covers them. The status line is drawn last.
        drawHand(canvas);
        if( hintFrom >= 0 )
        {
            drawMark(canvas, hintFrom);
            drawMark(canvas, hintTo);
        }
        drawStatus(canvas);
    }

    /** Lifted cards show raised above their pile, or under the finger while dragged. */
    private void drawHand(Canvas canvas)
    {
        CardPile hand = gameState.getHand();
        int phase = gameState.getPhase();
        // Reads as an empty hand, or a phase other than 2 and 5. Only those two phases draw lifted
        // cards.
        if( hand.size() == 0 || phase != 2 && phase != 5 )
            return;
        int n = gameState.getSelectedPile();
        // Raised cards sit one gap up and to the left of the spot the next card would take.
        float x = pileX(n) - gap;
        float y = nextCardY(n) - gap;
        if( dragging )
        {
            x = touchX - cardWidth / 2f;
            // While dragging, the finger holds the cards at their top centre.
            y = touchY - cardHeight / 4f;
        }
        int offset = n >= 6 ? faceUpOffset(n) : cardHeight / 4;
        // Starts from the hand's top card, the run's base, so it is drawn highest and the later
        // cards overlap it going down.
        for( int i = hand.size() - 1; i >= 0; i--, y += offset )
        {
            drawFace(canvas, hand.cardAt(i), x, y);
            outline(canvas, 0xffffd21f, 2);
        }
    }

    private void drawMark(Canvas canvas, int n)
    {
        // Tableau marks frame the top face-up card. nextCardY less one offset is that card's
        // position, held at or below tableauTop for an empty pile.
        int y = n < 6 ? gap : Math.max(tableauTop, nextCardY(n) - faceUpOffset(n));
        rect.set(pileX(n), y, pileX(n) + cardWidth, y + cardHeight);
        outline(canvas, 0xff30e0ff, 3);
    }

    private void drawSlot(Canvas canvas, float x, float y)
    {
        rect.set(x, y, x + cardWidth, y + cardHeight);
        outline(canvas, 0x60ffffff, 1);
    }

    private void drawBack(Canvas canvas, float x, float y)
    {
        rect.set(x, y, x + cardWidth, y + cardHeight);
        paint.setColor(0xff2456a8);
        canvas.drawRoundRect(rect, gap, gap, paint);
        outline(canvas, 0xffdfe8f5, 1);
    }

    /** Strokes the rounded outline of rect. */
    private void outline(Canvas canvas, int color, int width)
    {
        paint.setStyle(Paint.Style.STROKE);
        // Stroke widths are given in dp and converted, so the outlines scale with density.
        paint.setStrokeWidth(environment.dp(width));
        paint.setColor(color);
        canvas.drawRoundRect(rect, gap, gap, paint);
        // Restores FILL, because drawBack and drawFace fill with the shared paint without setting
        // the style.
        paint.setStyle(Paint.Style.FILL);
    }

    /** A face: white, with the rank and suit in the card's colour. */
    private void drawFace(Canvas canvas, int cardNum, float x, float y)
    {
        Card card = gameState.getDeck().getCard(cardNum);
        rect.set(x, y, x + cardWidth, y + cardHeight);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(rect, gap, gap, paint);
        outline(canvas, 0xff808080, 1);
        paint.setColor(card.color == 1 ? 0xffd01c1c : 0xff101010);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(cardWidth * 0.36f);
        // The top-left index is the rank and suit together. Its baseline sits at the text size, so
        // the index sits just below the card's top edge.
        canvas.drawText(RANKS[card.rank] + SUITS.charAt(card.suit), x + gap / 2f, y + cardWidth * 0.36f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(cardWidth * 0.6f);
        canvas.drawText(String.valueOf(SUITS.charAt(card.suit)), x + cardWidth / 2f, y + cardHeight * 0.75f, paint);
    }

    /** The score where the mode keeps one, and the time where the timer is on. */
    private void drawStatus(Canvas canvas)
    {
        String status = "";
        // The score and the time are added only where the mode keeps a score and the timer is on.
        // Neither one leaves an empty line.
        if( gameState.isScoring() )
            status = options.strings.scorePrefix(false)
                + formatScore(gameState.getScore(), gameState.getMode()) + "    ";
        if( gameState.isTimed() )
            status += options.strings.timePrefix(false) + formatTime(gameState.getTicks(), false);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(environment.textSize);
        // trim drops the trailing spaces after the score when no time follows.
        canvas.drawText(status.trim(), getWidth() / 2f, getHeight() - statusHeight / 3f, paint);
    }
}
