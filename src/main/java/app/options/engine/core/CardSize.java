/*
 * Holds an immutable pixel width and height; GameEnvironment fills one in for each icon-sheet
 * cell.
 */
package app.options.engine.core;

/**
 * A width and height in pixels, such as one cell of the icon sheet.
 */
public class CardSize
{
    public final int width;
    public final int height;

    public CardSize(int width, int height)
    {
        this.width  = width;
        this.height = height;
    }
}
