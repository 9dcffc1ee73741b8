/*
 * A mutable move record that MoveList copies into and out of in place, so one instance can be
 * reused. read and write store it as three ints in the save stream.
 */
package app.options.dialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A move of a card (or the run based on it) from one pile to another. A redeal keeps its undo
 * data in a negative card value.
 */
public class CardMove
{
    public int from;
    public int to;
    public int card;

    public CardMove(int from, int to, int card)
    {
        this.from = from;
        this.to   = to;
        this.card = card;
    }

    public void copyTo(CardMove move)
    {
        move.from = from;
        move.to   = to;
        move.card = card;
    }

    /**
     * Reads the fields in the same order that write stores them (from, to, card), so the two must
     * change together.
     */
    public void read(DataInputStream in)
        throws IOException
    {
        from = in.readInt();
        to   = in.readInt();
        card = in.readInt();
    }

    public void write(DataOutputStream out)
        throws IOException
    {
        out.writeInt(from);
        out.writeInt(to);
        out.writeInt(card);
    }
}
