package app.options.dialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * A standard 52-card deck plus a deterministic shuffle/draw state machine.
 *
 * The shuffle is driven by a seeded 15-bit linear congruential generator,
 * so the same seed always produces an identical deal. The seed is saved
 * together with the deal order.
 *
 * The deck is a fixed pool of 52 cards. {@link #shuffle(boolean, int)}
 * rebuilds the internal `order` array by sampling without replacement; the
 * draw pile then peels cards off the end of `order` from index 51 downward.
 */
public class Deck
{
    private long  rngState = 1L;       // generator state
    private final Card[] cards;
    private final int[]  order;        // shuffled deal order (52 entries)
    private final Random random;
    private int cursor;                // next draw position in `order`
    private int seed;                  // seed used for the current shuffle

    public Deck()
    {
        cards = new Card[52];
        int index = 0;

        for( int rank = 1; rank <= 13; rank++ )
            cards[index++] = new Card( rank, 0, 0 );
        for( int rank = 1; rank <= 13; rank++ )
            cards[index++] = new Card( rank, 1, 1 );
        for( int rank = 1; rank <= 13; rank++ )
            cards[index++] = new Card( rank, 1, 2 );
        for( int rank = 1; rank <= 13; rank++ )
            cards[index++] = new Card( rank, 0, 3 );

        // Initial order is the unshuffled deck.
        order  = new int[52];
        for( int i = 0; i < 52; i++ )
            order[i] = i;
        random = new Random( System.currentTimeMillis() );
        seed   = 0;
    }

    private void setRngState(int s)
    {
        rngState = s;
    }

    /**
     * One step of the linear congruential generator
     * (multiplier 214013, addend 2531011), returning 15 bits.
     */
    private int nextRandom()
    {
        // The state is a long that is never masked, so it wraps on overflow. Only bits 16 to 30
        // are returned, giving 0..32767.
        rngState = rngState * 214013L + 2531011L;
        return (int)( ( rngState >> 16 ) & 0x7FFF );
    }

    /**
     * At most 52 draws are allowed after each shuffle() call.
     */
    public int draw()
    {
        return order[--cursor];
    }

    public Card getCard(int cardNum)
    {
        return cards[cardNum];
    }

    public void load(DataInputStream in)
        throws IOException
    {
        // Restores order and seed but not the cursor. Call shuffle(false, ...) afterwards to deal
        // the loaded order.
        for( int i = 0; i < 52; i++ )
            order[i] = in.readInt();
        seed = in.readInt();
    }

    public void save(DataOutputStream out)
        throws IOException
    {
        for( int i = 0; i < 52; i++ )
            out.writeInt(order[i]);
        out.writeInt(seed);
    }

    public void shuffle(boolean reshuffle, int initialSeed)
    {
        if( reshuffle )
        {
            // A seed of 0 asks for a random one in 1..1,000,000, the game number range. Any other
            // value replays that deal exactly.
            seed = ( initialSeed == 0 )
                ? random.nextInt(1000000) + 1
                :   initialSeed;
            setRngState(seed);
            int[] pool = new int[52];
            for( int i = 0; i < 52; i++ )
                pool[i] = i;
            int remaining = 52;
            for( int i = 0; i < 52; i++ )
            {
                // Sampling without replacement: pool[0..remaining) always holds the unpicked
                // cards, and the last one moves into the taken slot. With remaining 52 and pick 5,
                // order[i] gets 5 and pool[5] becomes 51.
                int pick = nextRandom() % remaining;
                order[i] = pool[pick];
                remaining--;
                pool[pick] = pool[remaining];
            }
        }
        // The cursor resets even without a reshuffle, so the same order is dealt again from index
        // 51 down.
        cursor = 52;
    }

    public int getSeed()
    {
        return seed;
    }
}
