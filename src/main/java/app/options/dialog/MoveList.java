/*
 * A preallocated pool of CardMove records: add copies into the next slot and get copies out. No
 * moves are allocated while hints are searched, and the caller's CardMove is never kept.
 */
package app.options.dialog;

/**
 * A fixed-capacity list of moves. add stores a copy, so callers may reuse one CardMove.
 */
public class MoveList
{
    private final CardMove[] moves;
    private int size;

    public MoveList(int capacity)
    {
        moves = new CardMove[capacity];
        for( int i = 0; i < capacity; i++ )
            moves[i] = new CardMove(0, 0, 0);
    }

    public void clear()
    {
        size = 0;
    }

    public void add(CardMove move)
    {
        // Adding past the capacity throws ArrayIndexOutOfBoundsException; clear makes every slot
        // reusable.
        move.copyTo(moves[size++]);
    }

    public int size()
    {
        return size;
    }

    /** Copies move i into the given one. */
    public void get(int i, CardMove into)
    {
        moves[i].copyTo(into);
    }
}
