import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text by font number: 0 the plain font of texts and labels, 1 the bold font of menu rows, both
 * white. An instance stands for one font number.
 */
public final class TextUtil
{
	private static final Font[] fonts = {
		Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ),
		Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM )
	};
	public static int[] lineHeights = { fonts[0].getHeight(), fonts[1].getHeight() };
	/** Labels are drawn in the same fonts as lines. */
	public static int[] labelHeights = lineHeights;

	private final int font;

	public TextUtil( int font )
	{
		this.font = font;
	}

	public final int height()
	{
		// Only font numbers 0 and 1 exist. Any other index throws.
		return lineHeights[ font ];
	}

	public static int stringWidth( int font, String s )
	{
		return fonts[ font ].stringWidth( s );
	}

	public static void drawText( int font, Graphics g, String s, int x, int y, int anchor )
	{
		// Every call leaves the Graphics set to white and this font, so fills after it must set
		// their own colour.
		g.setColor( 0xFFFFFF );
		g.setFont( fonts[ font ] );
		g.drawString( s, x, y, anchor );
	}
}
