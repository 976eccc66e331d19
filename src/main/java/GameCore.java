import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.media.Manager;

/**
 * The game's canvas and frame loop, about 20 frames a second. Keys and pointer presses are queued
 * as they come and turned into the frame's bits (see isPressed) before the current screen updates.
 */
public final class GameCore extends Canvas
	implements Runnable
{
	/** The string table, resource 12: line N is entry N. */
	public static String[] strings;
	/**
	 * A click sounds only while soundOn is set and muted is clear.
	 */
	public static boolean soundOn = true;
	public static boolean muted;
	/** The looping track that ensurePlaying restarts; -1 for none. */
	public static int currentTrack = -1;
	public static int flags;
	public static ImageSprite[] softKeyIcons;
	public static ImageSprite[] iconSprites;
	public static ImageSprite iconState;
	/** The screen that the frame loop updates and paints. */
	public static BaseScreen screen;

	/**
	 * Rebuilt from nothing by readInput each frame, so a key counts for one frame only.
	 */
	private static int pressed;
	private static boolean tapped;

	public GameCore()
	{
		setFullScreenMode( true );
	}

	public static void setScreen( BaseScreen next )
	{
		screen = next;
	}

	/**
	 * This frame's keys as bits: 1 up, 2 down, 4 left, 8 right, 16 fire, 64 left soft key, 128
	 * right soft key, 0x4000 pointer press.
	 */
	public static boolean isPressed( int bit )
	{
		return ( pressed & bit ) != 0;
	}

	/**
	 * Queues the key for the next frame. The up key's code is -1 on many phones, the value that
	 * means none is queued, so up and down are queued as '2' and '8'.
	 */
	public final void keyPressed( int key )
	{
		int action = getGameAction( key );
		InputState.pendingKey = action == UP ? KEY_NUM2 : action == DOWN ? KEY_NUM8 : key;
	}

	protected final void pointerPressed( int x, int y )
	{
		BaseScreen.pointerX = x;
		BaseScreen.pointerY = y;
		tapped = true;
	}

	public static void playClick()
	{
		if ( soundOn && !muted )
		{
			try
			{
				// Note 84 for 30 ms at volume 60. A phone that cannot play tones throws, and the
				// click is then left out.
				Manager.playTone( 84, 30, 60 );
			}
			catch ( Exception ex )
			{
			}
		}
	}

	/**
	 * A size in the 240 px wide layout, scaled to the screen width.
	 */
	public static int scale( int size )
	{
		// Integer arithmetic truncates: 20 on a 176 px wide screen gives 14. It gives 0 until
		// start has set ScreenSize.
		return size * ScreenSize.width / 240;
	}

	protected final void showNotify()
	{
		MidiPlayer.ensurePlaying();
	}

	protected final void hideNotify()
	{
		MidiPlayer.stop();
	}

	protected final void paint( Graphics g )
	{
		// The canvas is cleared to black first, so whatever the screen leaves unpainted shows
		// black.
		g.setColor( 0x000000 );
		g.fillRect( 0, 0, getWidth(), getHeight() );
		if ( screen != null )
		{
			screen.paint( g );
		}
	}

	public final void run()
	{
		// Any exception from start or a frame ends the loop and the thread for good.
		try
		{
			start();
			while ( true )
			{
				long frameStart = System.currentTimeMillis();
				readInput();
				screen.update();
				repaint();
				// This waits for paint to finish, so paint and the next update never overlap.
				serviceRepaints();
				// Frames are 50 ms, about 20 a second. A longer frame is not made up: the next one
				// starts at once.
				long rest = 50 - ( System.currentTimeMillis() - frameStart );
				if ( rest > 0 )
				{
					Thread.sleep( rest );
				}
			}
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	private void start() throws Exception
	{
		// Set first, since scale and the menus built below read it.
		ScreenSize.width = getWidth();
		ScreenSize.height = getHeight();
		String table = new String( ResourceReader.read( 12 ), "UTF-8" );
		Vector entries = new Vector();
		int from = 0;
		// Each newline ends an entry: "a\nb" gives two entries, and a trailing newline gives a
		// last, empty one.
		for ( int to; ( to = table.indexOf( '\n', from ) ) != -1; from = to + 1 )
		{
			entries.addElement( table.substring( from, to ) );
		}
		entries.addElement( table.substring( from ) );
		strings = new String[ entries.size() ];
		entries.copyInto( strings );
		OptionMenu.loadAssets();
		OptionMenu.selectCursor = new ImageSprite( "select" );
		OptionMenu.backCursor = new ImageSprite( "back" );
		OptionMenu.backdrop = new InfoBox();
		softKeyIcons = new ImageSprite[] { new ImageSprite( "softkey" ), new ImageSprite( "softkey" ) };
		BaseScreen.keyHandler = this;
		ModelSlot.initPool( 2 );
		Renderer3D.renderer = Graphics3D.getInstance();
		// The frame loop calls screen.update without a null check, so a screen must exist before
		// it starts.
		setScreen( new MainScreen( this ) );
		MidiPlayer.play( 0 );
	}

	/**
	 * Keys 50 and 56 ('2' and '8') are up and down (keyPressed queues every up and down key so),
	 * -6 and -7 the soft keys; other keys count by their game action.
	 */
	private void readInput()
	{
		int key = InputState.pendingKey;
		// Cleared once read, so a held key is not repeated.
		InputState.pendingKey = -1;
		pressed = tapped ? 0x4000 : 0;
		tapped = false;
		if ( key == KEY_NUM2 || key == KEY_NUM8 || key == -6 || key == -7 )
		{
			pressed |= key == KEY_NUM2 ? 1 : key == KEY_NUM8 ? 2 : key == -6 ? 64 : 128;
		}
		else if ( key != -1 )
		{
			int action = getGameAction( key );
			pressed |= action == LEFT ? 4 : action == RIGHT ? 8 : action == FIRE ? 16 : 0;
		}
	}
}
