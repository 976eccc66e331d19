import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One label of an OptionMenu. Type 0 is one line in the row font, the prefix (when given) before
 * the text; type 1 is a box height px high that wraps its text into lines and shows lineCount of
 * them from scrollIndex. States: 0 intro, 1 idle, 2 highlighted, 3 pressed, 6 exit, 7 gone;
 * update() takes 0 to 1 and 6 to 7 over FRAMES frames, sliding the label in from the right and out
 * to it.
 */
public final class MenuItem
{
	public static TextUtil font = new TextUtil( 1 );
	private static final int FRAMES = 4;

	public int x, y, width, height;
	public String[] lines;
	public int lineCount;
	public int scrollIndex;
	public byte state;
	public boolean highlighted;
	private final byte type;
	private String prefix;
	private int frames;

	/**
	 * A width of 0 takes the menu's screen width; height is the box height of type 1.
	 */
	public MenuItem( String prefix, String text, int x, int y, int width, byte type, int height, OptionMenu menu )
	{
		this.x = x;
		this.y = y;
		// A width of 0 or less takes the menu's screen width.
		this.width = width > 0 ? width : menu.screenWidth;
		this.type = type;
		// A type 0 row is always one row-font line high, whatever height is passed.
		this.height = type == 1 ? height : font.height();
		setText( prefix, text, 0 );
	}

	public final void setState( byte state )
	{
		this.state = state;
		// Clearing frames makes a new intro or exit run its full FRAMES.
		frames = 0;
	}

	public final void update()
	{
		// Only states 0 and 6 advance. After 4 updates, 0 becomes 1 and 6 becomes 7. Other states
		// stay until set.
		if ( ( state == 0 || state == 6 ) && ++frames >= FRAMES )
		{
			state++;
		}
	}

	public final void setPosition( int x, int y )
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * Type 1 wraps the text at spaces to the box width, less an 8 px margin on each side.
	 */
	public final void setText( String prefix, String text, int scrollIndex )
	{
		this.prefix = prefix;
		this.scrollIndex = scrollIndex;
		if ( type == 0 )
		{
			lines = new String[] { text };
			return;
		}
		// 8 px margins top and bottom, and 4 px between lines. A 100 px box with 14 px lines gives
		// (100-16)/18 = 4 lines.
		lineCount = ( height - 16 ) / ( TextUtil.lineHeights[0] + 4 );
		Vector wrapped = new Vector();
		StringBuffer line = new StringBuffer();
		// Empty text gives a single empty line. Two spaces in a row give an empty word, which is
		// kept as an extra space.
		for ( int start = 0, end; start < text.length(); start = end + 1 )
		{
			end = text.indexOf( ' ', start );
			if ( end == -1 )
			{
				end = text.length();
			}
			String word = text.substring( start, end );
			// A word wider than the box still goes on its own line, unbroken.
			if ( line.length() > 0 && TextUtil.stringWidth( 0, line + " " + word ) > width - 16 )
			{
				wrapped.addElement( line.toString() );
				line.setLength( 0 );
			}
			if ( line.length() > 0 )
			{
				line.append( ' ' );
			}
			line.append( word );
		}
		wrapped.addElement( line.toString() );
		lines = new String[ wrapped.size() ];
		wrapped.copyInto( lines );
	}

	public final void paint( Graphics g )
	{
		if ( state == 7 )
		{
			return;
		}
		// Width 240: the intro draws at +180 after one frame, and the exit at +60 after one frame.
		int left = x + ( state == 0 ? ( FRAMES - frames ) * width / FRAMES : state == 6 ? frames * width / FRAMES : 0 );
		if ( state == 2 || state == 3 || highlighted )
		{
			g.setColor( state == 3 ? 0x80A0E0 : 0x4060A0 );
			g.fillRect( left, y, width, height );
		}
		if ( type == 0 )
		{
			String text = prefix == null ? lines[0] : new StringBuffer( prefix ).append( ' ' ).append( lines[0] ).toString();
			TextUtil.drawText( 1, g, text, left + width / 2, y, Graphics.HCENTER | Graphics.TOP );
			return;
		}
		// Stops at the last line, so a scrollIndex near the end shows fewer than lineCount lines.
		for ( int i = 0; i < lineCount && scrollIndex + i < lines.length; i++ )
		{
			TextUtil.drawText( 0, g, lines[ scrollIndex + i ], left + 8, y + 8 + i * ( TextUtil.lineHeights[0] + 4 ), Graphics.TOP | Graphics.LEFT );
		}
	}
}
