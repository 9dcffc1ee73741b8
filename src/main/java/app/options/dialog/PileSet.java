/*
 * Owns all twenty CardPiles and their save format. Every pile has room for 52 cards, so any pile
 * can hold the whole deck. save writes each pile's size and then its cards, and load reads the
 * same layout back into the same piles in the same order.
 */
package app.options.dialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The twenty piles of a game: 0 talon, 1 waste, 2-5 foundations, 6-12 the face-up cards of the
 * tableau and 13-19 the face-down cards under piles 6-12.
 */
public class PileSet
{
    private final CardPile[] piles = new CardPile[20];

    public PileSet()
    {
        for( int n = 0; n < piles.length; n++ )
        {
            // Maps the index to a pile type: 0 to 0, 1 to 1, 2–5 to 2, 6–12 to 3 and 13–19 to 4.
            int type = n < 2 ? n : n < 6 ? 2 : n < 13 ? 3 : 4;
            piles[n] = new CardPile(type, 52);
        }
    }

    public CardPile getPile(int n)
    {
        return piles[n];
    }

    public void clear()
    {
        for( CardPile pile : piles )
            pile.clear();
    }

    /** Each pile as its size followed by its cards, bottom first. */
    public void save(DataOutputStream out)
        throws IOException
    {
        for( CardPile pile : piles )
        {
            out.writeInt(pile.size());
            for( int i = 0; i < pile.size(); i++ )
                out.writeInt(pile.cardAt(i));
        }
    }

    public void load(DataInputStream in)
        throws IOException
    {
        for( CardPile pile : piles )
        {
            pile.clear();
            // A stored size of zero or less pushes nothing. A size over 52 throws from push.
            for( int i = in.readInt(); i > 0; i-- )
                pile.push(in.readInt());
        }
    }
}
