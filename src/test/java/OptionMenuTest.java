/*
 * Exercises OptionMenu on the running game: each test builds a menu that reports to a Listener
 * screen, shows it through the one MainScreen that Phone starts, and sends raw key codes or
 * pointer presses that the frame loop turns into bits. Here -1 and -2 act as up and down, -3 and
 * -4 as left and right, -5 as fire, -6 and -7 as the soft keys. All tests share that canvas and
 * its statics, such as InfoBox.selection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Menus as the game builds them, shown through the main screen and driven by the frame loop.
 */
public class OptionMenuTest
{
	/**
	 * Twenty rows, more than the list shows at once, so wrapping and scrolling are exercised.
	 */
	private static final String[] ROWS = new String[20];
	private MainScreen main;
	private Phone.Listener listener;
	private String longText;

	@Before
	public void start()
	{
		main = Phone.start();
		listener = new Phone.Listener();
		// The help text twice over wraps into more lines than the text box shows.
		longText = GameCore.strings[4] + " " + GameCore.strings[4];
		for (int i = 0; i < ROWS.length; i++)
			ROWS[i] = "r" + i;
	}

	private OptionMenu list()
	{
		OptionMenu menu = new OptionMenu(BaseScreen.keyHandler);
		menu.setupList("Title", null, ROWS, true, 0, listener);
		return menu;
	}

	private OptionMenu text()
	{
		OptionMenu menu = new OptionMenu(BaseScreen.keyHandler);
		menu.setupItem("Title", longText, listener);
		return menu;
	}

	@Test
	public void keysWrapScrollSelectAfterTheExitAndReportLeftRight()
	{
		OptionMenu menu = list();
		assertTrue(menu.visibleCount < ROWS.length);
		Phone.show(menu);
		// Up from row 0 wraps to the last row and scrolls it to the bottom of the view: with 20
		// rows and, say, 8 visible, scrollOffset becomes 12.
		Phone.press(-1);
		assertEquals(ROWS.length - 1, menu.selectedIndex);
		assertEquals(ROWS.length - menu.visibleCount, menu.scrollOffset);
		Phone.press(-2);
		assertEquals(0, menu.selectedIndex);
		assertEquals(0, menu.scrollOffset);
		Phone.press(-3);
		assertEquals(2, listener.type);
		Phone.press(-4);
		assertEquals(3, listener.type);
		assertEquals(2, listener.reports);
		// Down to r1, then fire; the report waits until every row has slid out to state 7, so the
		// count is still 2 right after the press.
		Phone.press(-2);
		Phone.press(-5);
		assertEquals(2, listener.reports);
		Phone.waitFor(() -> listener.reports > 2);
		for (int i = 0; i < ROWS.length; i++)
			assertEquals(7, menu.items[i].state);
		assertEquals("r1", listener.text);
		assertEquals(0, listener.type);
	}

	@Test
	public void backWithAReturnScreenMakesItCurrent()
	{
		OptionMenu menu = text();
		// With a return screen set, back makes it GameCore.screen and reports type 1.
		BaseScreen back = new BaseScreen(BaseScreen.keyHandler);
		menu.setReturnScreen(back, null);
		Phone.show(menu);
		Phone.press(-7);
		Phone.waitFor(() -> listener.reports > 0);
		assertSame(back, GameCore.screen);
		assertEquals(1, listener.type);
	}

	@Test
	public void rowsShowTheTableMarksAndStartPastItsFirstRowEntry()
	{
		OptionMenu menu = list();
		menu.setItemChecked(2, "r2", true);
		// setItemChecked appends one string-table entry for checked and another for unchecked.
		assertEquals("r2 " + GameCore.strings[21], menu.items[2].lines[0]);
		menu.setItemChecked(2, "r2", false);
		assertEquals("r2 " + GameCore.strings[22], menu.items[2].lines[0]);
		// A list whose first row is table entry 161 starts its selection at row 1.
		menu.setupList(null, null, new String[] { GameCore.strings[161], "a" }, true, 0, listener);
		assertEquals(1, menu.selectedIndex);
	}

	@Test
	public void textScrollsByStepAndStopsAtTheLastFullPage()
	{
		OptionMenu menu = text();
		// Each down scrolls two lines, but the offset stops at itemCount - visibleCount; the loop
		// presses more than enough downs to reach it.
		menu.scrollStep = 2;
		int last = menu.itemCount - menu.visibleCount;
		assertTrue(last > 2);
		Phone.show(menu);
		Phone.press(-2);
		assertEquals(2, menu.items[0].scrollIndex);
		for (int i = 0; i < last; i++)
			Phone.press(-2);
		assertEquals(last, menu.scrollOffset);
		assertEquals(last, menu.items[0].scrollIndex);
		Phone.press(-1);
		assertEquals(last - 2, menu.scrollOffset);
	}

	@Test
	public void headerPutsTwoLabelledValuesAboveTheRows() throws Exception
	{
		InfoBox header = new InfoBox();
		header.spaceItem = new ImageSprite("header");
		header.value = 7;
		InfoBox.selection = 1;
		OptionMenu menu = new OptionMenu(BaseScreen.keyHandler);
		menu.setupWithHeader(new String[] { "row" }, header, listener);
		// Selection 1 shows optionLabels[1] first and value 7 as text; both header rows sit below
		// the header image and above the first menu row.
		assertEquals(InfoBox.optionLabels[1], menu.headerValues[0].lines[0]);
		assertEquals("7", menu.headerValues[1].lines[0]);
		assertEquals(GameCore.strings[43], menu.headerLabels[0]);
		assertTrue(menu.headerValues[0].y > header.spaceItem.height());
		assertTrue(menu.headerValues[1].y + menu.headerValues[1].height < menu.topY);
		// Selection 15, none, falls back to optionLabels[0].
		InfoBox.selection = 15;
		menu.setupWithHeader(new String[] { "row" }, header, listener);
		assertEquals(InfoBox.optionLabels[0], menu.headerValues[0].lines[0]);
	}

	@Test
	public void tapSelectsAVisibleRowAndTheLowerArrowScrolls()
	{
		OptionMenu menu = list();
		Phone.show(menu);
		MenuItem row = menu.items[2];
		// A tap one pixel inside row 2 reports it as a select.
		BaseScreen.keyHandler.pointerPressed(10, row.y + 1);
		Phone.waitFor(() -> listener.reports > 0);
		assertEquals("r2", listener.text);
		assertEquals(0, listener.type);

		OptionMenu text = text();
		Phone.show(text);
		// A tap just below bottomY, at the centre, hits the lower arrow and scrolls the text one
		// line.
		BaseScreen.keyHandler.pointerPressed(text.screenWidth / 2, text.bottomY + 1);
		Phone.waitFor(() -> text.scrollOffset == 1);
	}

	@Test
	public void childTakesKeysOnlyAfterItsParentPassesFocusDown()
	{
		OptionMenu parent = text();
		OptionMenu child = new OptionMenu(BaseScreen.keyHandler);
		child.setupList(null, null, new String[] { "a", "b" }, true, 0, listener);
		parent.subMenu = child;
		child.parentMenu = parent;
		Phone.show(parent);
		// Showing the parent brings the linked child in too.
		Phone.waitFor(() -> child.state == 1);
		Phone.press(-2);
		assertEquals(1, parent.scrollOffset);
		assertEquals(0, child.selectedIndex);
		// Down scrolls the parent until it ends and raises backRequested, which passes keys to the
		// child; itemCount bounds the loop.
		for (int i = 0; i < parent.itemCount && !parent.backRequested; i++)
			Phone.press(-2);
		assertTrue(parent.backRequested);
		int scroll = parent.scrollOffset;
		Phone.press(-2);
		assertEquals(1, child.selectedIndex);
		assertEquals(scroll, parent.scrollOffset);
		// Up returns focus to the parent, clearing backRequested and leaving the child's row at 1.
		Phone.press(-1);
		Phone.press(-1);
		assertEquals(1, child.selectedIndex);
		assertFalse(parent.backRequested);
		scroll = parent.scrollOffset;
		// With the parent focused, up scrolls it back a line.
		Phone.press(-1);
		assertEquals(scroll - 1, parent.scrollOffset);
		assertEquals(1, child.selectedIndex);
	}
}
