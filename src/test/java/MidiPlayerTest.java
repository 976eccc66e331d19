/*
 * Checks MidiPlayer by the player it holds, read through reflection: tracks 0 to 2 are kept in
 * GameCore.currentTrack while other tracks set it to -1, sound off or muted creates no player, and
 * ensurePlaying starts the kept track again after stop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;

/**
 * Music as the game plays it: tracks 0 to 2 loop and are remembered, the others play once.
 */
public class MidiPlayerTest
{
	/** The state of the player MidiPlayer holds, or -1 when it holds none. */
	private static int playerState() throws Exception
	{
		// The private static field is read directly so the tests see whether a Player exists, and
		// its state, without an accessor.
		Field field = MidiPlayer.class.getDeclaredField("player");
		field.setAccessible(true);
		Player player = (Player) field.get(null);
		return player == null ? -1 : player.getState();
	}

	/**
	 * The tests change the shared static sound switches, so each test turns them back on for the
	 * next.
	 */
	@After
	public void soundOn()
	{
		GameCore.soundOn = true;
		GameCore.muted = false;
	}

	@Test
	public void loopingTrackIsRememberedAndOneShotIsNot() throws Exception
	{
		MidiPlayer.play(1);
		assertEquals(Player.STARTED, playerState());
		assertEquals(1, GameCore.currentTrack);
		MidiPlayer.play(4);
		assertEquals(Player.STARTED, playerState());
		assertEquals(-1, GameCore.currentTrack);
	}

	@Test
	public void soundOffOrMutedPlaysNothing() throws Exception
	{
		MidiPlayer.stop();
		GameCore.soundOn = false;
		MidiPlayer.play(0);
		assertEquals(-1, playerState());
		// With sound off, ensurePlaying is still expected to return true though no player is made.
		assertTrue(MidiPlayer.ensurePlaying());
		GameCore.soundOn = true;
		GameCore.muted = true;
		MidiPlayer.play(0);
		assertEquals(-1, playerState());
	}

	@Test
	public void ensurePlayingStartsTheRememberedTrackAfterStop() throws Exception
	{
		MidiPlayer.play(2);
		MidiPlayer.stop();
		assertEquals(-1, playerState());
		// After stop has dropped the player, ensurePlaying builds one again from currentTrack.
		assertTrue(MidiPlayer.ensurePlaying());
		assertEquals(Player.STARTED, playerState());
		assertEquals(2, GameCore.currentTrack);
	}
}
