/*
 * Plays one MIDI track at a time through a single static MIDP Player built from resource bytes.
 * Looping tracks are remembered in GameCore.currentTrack so that ensurePlaying can restart them
 * later. play closes any previous player through stop before it creates the next one, and every
 * media failure is swallowed, so callers never see an exception.
 */
import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public final class MidiPlayer
	implements PlayerListener 
{	
	public final void playerUpdate(Player player, String eventType, Object eventData) {
	}

        private static Player player = null;	
	
	/**
	 * Indexed by midi id to pick the resource to read, so midi id 0 reads resource 7 and midi id 3
	 * reads resource 6.
	 */
	private static int[] resourceIds = { 7, 0, 1, 6, 4, 2, 3, 5, 8, 11, 10, 9 };				
	/**
	 * Only midi ids 0, 1 and 2 loop without end and are remembered for ensurePlaying; the rest
	 * play once.
	 */
	private static boolean[] loopTracks = { true, true, true, false, false, false, false, false, false, false, false, false };
	/**
	 * Maps a track id to a midi id; an entry of -1 makes play return at once, and here every entry
	 * maps to itself.
	 */
	private static int[] trackMap = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
				
	public static void play( int trackId ) {
						
		int midiId = trackMap[ trackId ];
	
		if ( midiId == -1 ) { return; }
		
		// Recorded even when sound is off or muted, so a looping track can start later through
		// ensurePlaying; a one-shot track sets it to -1.
		GameCore.currentTrack = loopTracks[ midiId ] ? midiId : - 1;
		
		if ( GameCore.soundOn && !GameCore.muted ) {

			try {
				
				stop();
				
				player = Manager.createPlayer( new ByteArrayInputStream( ResourceReader.read( resourceIds[ midiId ] ) ), "audio/midi" );
                    	
	                                  player.realize();				  
                                     player.prefetch(); 
                                     // A loop count of -1 repeats without end, matching
                                     // loopTracks.
                                     player.setLoopCount(
                                               loopTracks[ midiId ] ? 
                                               -1 : 1 
			);
      
                                player.start();
				                    
                                    VolumeControl volume = (VolumeControl) player.getControl("VolumeControl");                                    
                  				
                                    if ( volume != null ) 
                                    {
					volume.setLevel( 50 );						
                                     }
 
			 } 
			 catch ( Exception ex ) 
                    {
			}
		}
	}

	public static void stop() {

		try {

			if ( player != null ) 
                    {            
                                  player.close();
                                  player = null;
				                    
			}			

		} 
		catch ( Exception ex ) 
                    {
		}
	}
        
        public static boolean ensurePlaying()
		{
			int trackToPlay = GameCore.currentTrack;

			if ( !GameCore.soundOn || GameCore.muted ||
				 trackToPlay == -1 ||
				 isPlaying() )
			{
				return true;
			}

			// try to resume the track
			MidiPlayer.play( trackToPlay );
			// Returns false when the new player did not reach STARTED, including when play
			// swallowed an exception, so a later call tries again.
			return isPlaying();
		}
	
	private static boolean isPlaying()
	{
		if ( player != null &&
			 player.getState() == Player.STARTED )
		{
			return true;
		}
		
		return false;
	}
}
