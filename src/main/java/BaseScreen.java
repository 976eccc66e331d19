import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game: GameCore's frame loop updates and paints the current one.
 */
public class BaseScreen
{
	/** The last pointer press. */
	public static int pointerX, pointerY;
	/** The canvas, which queues keys. */
	public static GameCore keyHandler;

	public int screenWidth, screenHeight;
	/** The least height of a menu's header block. */
	public int minHeaderHeight;
	/** The x at which centred labels are drawn. */
	public int centerX;

	public BaseScreen( GameCore core )
	{
		screenWidth = core.getWidth();
		screenHeight = core.getHeight();
		// On a 240x320 screen this gives a header of at least 80 px and centred labels at x 120.
		minHeaderHeight = screenHeight / 4;
		centerX = screenWidth / 2;
	}

	/**
	 * A menu that this screen listens to reports an action: type 0 select, 1 back, 2 left, 3 right.
	 */
	public void onMenuAction( OptionMenu menu, int index, String text, byte type ) throws Exception
	{
	}

	/**
	 * The frame loop calls this once a frame, before paint.
	 */
	public void update() throws Exception
	{
	}

	public void paint( Graphics g )
	{
	}
}
