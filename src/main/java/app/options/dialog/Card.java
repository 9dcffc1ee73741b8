/*
 * An immutable card value that the deck returns for a card number. It is read when card faces are
 * drawn and when the collect sound picks its variant.
 */
package app.options.dialog;

/**
 * One playing card: rank 1 (ace) to 13 (king), colour 0 (black) or 1 (red), suit 0 to 3.
 */
public class Card
{
    public final int rank;
    public final int color;
    public final int suit;

    public Card(int rank, int color, int suit)
    {
        this.rank  = rank;
        this.color = color;
        this.suit  = suit;
    }
}
