import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

/**
 * Starts the real MIDlet headless once, at 240x320, and follows its frame loop by what it shows.
 */
final class Phone
{
	static MainScreen main;

	static synchronized MainScreen start()
	{
		// One MIDlet per JVM: all tests share it, and synchronized keeps two callers from both
		// starting it.
		if (main == null)
		{
			// The 240x320 size is what GameTest asserts as screenWidth 240.
			org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "GameMidlet" });
			waitFor(() -> GameCore.screen instanceof MainScreen);
			main = (MainScreen) GameCore.screen;
		}
		return main;
	}

	static void waitFor(BooleanSupplier done)
	{
		// After 5 s the test fails with "timed out" instead of hanging.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}

	/** Queues a key and gives the frame that takes it time to run. */
	static void press(int key)
	{
		BaseScreen.keyHandler.keyPressed(key);
		// pendingKey back at -1 means readInput took the key. 60 ms more is longer than a 50 ms
		// frame, so that frame's update has run.
		waitFor(() -> InputState.pendingKey == -1);
		sleep(60);
	}

	/** Shows the menu through the main screen and waits until its rows are in. */
	static void show(OptionMenu menu)
	{
		// A back may have left another screen current, so main is made current again.
		GameCore.setScreen(main);
		main.show(menu);
		waitFor(() -> menu.state == 1);
	}

	static void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** A screen that records what its menus report. */
	static final class Listener extends BaseScreen
	{
		int reports;
		int index;
		String text;
		byte type;

		Listener()
		{
			super(BaseScreen.keyHandler);
		}

		/**
		 * Keeps only the last report, plus a count of all reports.
		 */
		public void onMenuAction(OptionMenu menu, int index, String text, byte type)
		{
			reports++;
			this.index = index;
			this.text = text;
			this.type = type;
		}
	}
}
