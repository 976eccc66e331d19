import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the game: the GameCore canvas, full screen, and its frame loop.
 */
public final class GameMidlet extends MIDlet
{
	private GameCore core;

	protected final void startApp()
	{
		// startApp runs again after a pause. The null check keeps one canvas and one frame-loop
		// thread.
		if ( core == null )
		{
			core = new GameCore();
			Display.getDisplay( this ).setCurrent( core );
			new Thread( core ).start();
		}
	}

	protected final void pauseApp()
	{
		MidiPlayer.stop();
	}

	protected final void destroyApp( boolean unconditional )
	{
		MidiPlayer.stop();
	}
}
