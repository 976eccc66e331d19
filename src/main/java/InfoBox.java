import javax.microedition.lcdui.Graphics;

/**
 * As OptionMenu.backdrop, the menu background with the soft-key cursors at its lower corners; as a
 * menu header, spaceItem on top of the two labelled values that the menu lays out.
 */
public final class InfoBox
{
	/** Index into optionLabels; 15 is none. */
	public static int selection = 15;
	public static String[] optionLabels;
	public ImageSprite spaceItem;
	public int value;

	public final void paint( Graphics g )
	{
		g.setColor( 0x102040 );
		g.fillRect( 0, 0, ScreenSize.width, ScreenSize.height );
	}

	/**
	 * Key 64 is the left soft key, 128 the right.
	 */
	public final void drawButton( Graphics g, int key, ImageSprite cursor )
	{
		// The left soft key sits at x 0. Any other key sits one cursor width in from the right
		// edge.
		int x = key == 64 ? 0 : ScreenSize.width - cursor.width;
		cursor.draw( g, x, ScreenSize.height - cursor.height() );
	}

	public final void paint( Graphics g, int y )
	{
		// Centred: on a 240 px wide screen, a 100 px sprite goes at x 70.
		spaceItem.draw( g, ( ScreenSize.width - spaceItem.width ) / 2, y );
	}
}
