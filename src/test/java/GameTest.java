/*
 * Drives the running game through Phone with raw key codes (56 is '8', the down bit; -1 acts as
 * up; -6 the left soft key selects; -7 the right soft key goes back) and checks the main list's
 * labels, the sound toggle, help scrolling and the play view's header.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The game as a player meets it: the MIDlet starts on the main list, and the keys walk it.
 */
public class GameTest
{
	@Test
	public void mainListLeadsToSoundHelpAndPlayAndBack()
	{
		MainScreen main = Phone.start();
		Phone.show(main.list);
		OptionMenu list = main.list;
		assertEquals(240, main.screenWidth);
		assertEquals("Play", list.items[0].lines[0]);
		assertEquals("Sound [x]", list.items[1].lines[0]);
		assertEquals("Help", list.items[2].lines[0]);

		// One down moves the selection from Play to Sound.
		Phone.press(56);
		assertEquals(1, list.selectedIndex);
		Phone.press(-6);
		// Selecting Sound flips soundOn, rewrites the row's mark and shows the list again, so the
		// wait also covers its rows settling in state 1.
		Phone.waitFor(() -> !GameCore.soundOn && list.state == 1);
		assertEquals("Sound [ ]", list.items[1].lines[0]);
		Phone.press(-6);
		Phone.waitFor(() -> GameCore.soundOn && list.state == 1);

		Phone.press(56);
		Phone.press(-6);
		Phone.waitFor(() -> main.menu == main.help && main.help.state == 1);
		Phone.press(56);
		// Down on the help text scrolls its one wrapped item by a line.
		assertEquals(1, main.help.items[0].scrollIndex);
		Phone.press(-7);
		Phone.waitFor(() -> main.menu == list && list.state == 1);

		Phone.press(-1);
		Phone.press(-1);
		assertEquals(0, list.selectedIndex);
		Phone.press(-6);
		Phone.waitFor(() -> main.menu != list && main.menu.state == 1);
		OptionMenu view = main.menu;
		assertNotNull(view.header);
		// The view's header takes selection 1 from soundOn and value from currentTrack, which
		// start's MidiPlayer.play(0) set to 0.
		assertEquals("On", view.headerValues[0].lines[0]);
		assertEquals("0", view.headerValues[1].lines[0]);
		Phone.press(-7);
		Phone.waitFor(() -> main.menu == list);
		assertSame(main, GameCore.screen);
		assertTrue(GameCore.soundOn);
	}
}
