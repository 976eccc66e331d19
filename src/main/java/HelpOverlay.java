import javax.microedition.lcdui.Graphics;

/**
 * The help panel that a menu with helpVisible draws behind its rows.
 */
public final class HelpOverlay
{
	public static HelpOverlay instance = new HelpOverlay();

	public final void paint( Graphics g )
	{
		g.setColor( 0x304870 );
		// An 8 px border on each side: on 240x320 the panel is 224x304.
		g.fillRect( 8, 8, ScreenSize.width - 16, ScreenSize.height - 16 );
	}

	/**
	 * The panel keeps nothing between frames, so there is nothing to take down.
	 */
	public final void hide()
	{
	}
}
