/*
 * A fixed-capacity int stack; PileSet builds twenty of them. push beyond the capacity, or pop, top
 * and cardAt on positions that are not filled, go straight to the array, so a full pile or an
 * empty one throws ArrayIndexOutOfBoundsException.
 */
package app.options.dialog;

/**
 * A stack of card numbers (indices into the deck); index 0 is the bottom card.
 */
public class CardPile
{
    private final int   type;
    private final int[] cards;
    private int size;

    /**
     * Types: 0 talon, 1 waste, 2 foundation, 3 tableau (face-up cards), 4 the face-down cards
     * under a tableau pile.
     */
    public CardPile(int type, int capacity)
    {
        this.type  = type;
        this.cards = new int[capacity];
    }

    public int getType()
    {
        return type;
    }

    public int size()
    {
        return size;
    }

    public void push(int card)
    {
        cards[size++] = card;
    }

    public int pop()
    {
        return cards[--size];
    }

    public int top()
    {
        return cards[size - 1];
    }

    public int cardAt(int i)
    {
        return cards[i];
    }

    /**
     * Only resets the size; the old entries stay in the array until later pushes overwrite them.
     */
    public void clear()
    {
        size = 0;
    }

    /** Replaces the other pile's cards with this pile's, in the same order. */
    public void copyTo(CardPile pile)
    {
        // Copies only the first size entries, so the target pile needs at least that capacity.
        System.arraycopy(cards, 0, pile.cards, 0, size);
        pile.size = size;
    }
}
