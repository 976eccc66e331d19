import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * The main screen: the main list (Play, Sound, Help), the help text, and the play view, where the
 * model is drawn under a header menu. Each frame it updates and paints the menu it shows.
 */
public final class MainScreen extends BaseScreen
{
	public final OptionMenu list;
	public final OptionMenu help;
	/** The menu shown. */
	public OptionMenu menu;
	private final GameCore core;
	private final InfoBox header;
	/** The model of the play view; null elsewhere. */
	private ModelSlot model;
	private ViewCamera camera;

	public MainScreen( GameCore core ) throws Exception
	{
		super( core );
		this.core = core;
		String[] s = GameCore.strings;
		list = new OptionMenu( core );
		list.setupList( s[0], null, new String[] { s[1], s[2], s[3] }, true, 0, this );
		// Row 1 is the sound row. Its mark follows GameCore.soundOn and is set again each time
		// sound is switched.
		list.setItemChecked( 1, s[2], GameCore.soundOn );
		help = new OptionMenu( core );
		help.setupItem( s[3], s[4], this );
		header = new InfoBox();
		header.spaceItem = new ImageSprite( "header" );
		// InfoBox.selection picks one of these two labels for the play header. play sets it from
		// soundOn.
		InfoBox.optionLabels = new String[] { s[6], s[7] };
		menu = list;
	}

	public final void show( OptionMenu next )
	{
		// Every menu is reset as it is shown, so a menu shown again starts from its reset state.
		next.reset();
		menu = next;
	}

	public final void update() throws Exception
	{
		menu.updateMenu();
	}

	public final void paint( Graphics g )
	{
		// The model is drawn first and the menu over it. model is null outside the play view.
		if ( model != null )
		{
			Graphics3D g3d = Renderer3D.renderer;
			g3d.bindTarget( g );
			camera.render( g3d );
			ModelSlot.render( model );
			g3d.releaseTarget();
		}
		menu.paintMenu( g );
	}

	public final void onMenuAction( OptionMenu from, int index, String text, byte type ) throws Exception
	{
		if ( from != list )
		{
			// Select or back on the help text or the play view returns to the list.
			if ( type < 2 )
			{
				model = null;
				show( list );
			}
		}
		else if ( type == 0 && index == 0 )
		{
			play();
		}
		else if ( type == 0 && index == 1 )
		{
			GameCore.soundOn = !GameCore.soundOn;
			if ( GameCore.soundOn )
			{
				// Turning sound on restarts track 0, the same track start plays.
				MidiPlayer.play( 0 );
			}
			else
			{
				MidiPlayer.stop();
			}
			list.setItemChecked( 1, GameCore.strings[2], GameCore.soundOn );
			show( list );
		}
		else if ( type == 0 && index == 2 )
		{
			help.setReturnScreen( this, null );
			show( help );
		}
	}

	/**
	 * The play view: the model in a slot, seen through a new camera, under a menu whose header
	 * shows the sound switch and the remembered track.
	 */
	private void play() throws Exception
	{
		// With true, a busy slot is emptied and reused when all are taken, so repeated plays still
		// get a slot.
		ModelSlot slot = ModelSlot.acquire( true );
		slot.load( "/model.m3g", 0, 0 );
		camera = new ViewCamera();
		model = slot;
		// Sound on shows optionLabels[1], sound off optionLabels[0].
		InfoBox.selection = GameCore.soundOn ? 1 : 0;
		// -1 when no looping track is remembered.
		header.value = GameCore.currentTrack;
		OptionMenu view = new OptionMenu( core );
		// The backdrop's fill covers the whole screen, and the model is painted before the menu.
		view.backdropHidden = true;
		view.setupWithHeader( new String[] { GameCore.strings[5] }, header, this );
		view.setReturnScreen( this, null );
		show( view );
	}
}
