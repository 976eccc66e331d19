/*
 * Drives a menu screen that is either a scrolling list of rows or a single scrolling text item,
 * with an optional title, an optional two-value header and an optional nested child menu. A setup
 * method builds the items and layout. updateMenu is then called once per frame to step through
 * four phases: items coming in, input handling, a short delay after a choice, and items going out.
 * paintMenu draws the current frame. Choices reach the listener through onMenuAction with a result
 * type, and a back choice first switches to returnScreen. A parent and its child menu share input
 * through the parent's backRequested flag.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class OptionMenu extends BaseScreen
{

	/**
	 * Index 0 enables the select action and index 1 the back action; both gate input in updateMenu
	 * and the buttons drawn by paintMenu.
	 */
	public boolean[] actionEnabled = { 
		false, false
	};
	
	/**
	 * Phase used by updateMenu: 0 until every item reports state 1, 1 while handling input, 2
	 * while a choice counts down exitDelay, 3 until every item reports state 7.
	 */
	public byte state;
	/**
	 * 0 for a select choice and 1 for back; the listener also receives 2 and 3 directly from the
	 * extra actions.
	 */
	public byte resultType;
	/**
	 * 0 for a row list built by setupList, 1 for the single text item built by setupSingleItem,
	 * whose lines scroll instead of rows.
	 */
	public byte layoutMode;
	/**
	 * In a list these count rows on screen and rows in total; for the single text item they count
	 * text lines.
	 */
	public int visibleCount;
	public int itemCount;
	public int topY;
	public int bottomY;
	public int itemSpacing;
	public int selectedIndex;
	public int exitDelay;
	public int scrollStep = 1;
	/**
	 * -1 lets setupList use the screen height minus its offset; any other value replaces that
	 * height.
	 */
	public int preferredHeight = -1;
	public int scrollOffset;
	public boolean hasSelection;
	public boolean needsRepaint;
	public boolean scrollDirty;
	public boolean cursorChanged;
	public boolean[] itemChecked;
	public boolean[] itemSelectable;
	
	public BaseScreen listener;
	public BaseScreen returnScreen;
	public MenuItem titleLabel;
	public MenuItem[] items;
	public MenuItem[] headerValues;
	public String[] headerLabels;
	public static InfoBox backdrop;
	public static ImageSprite arrowIcon;
	public static ImageSprite backCursor;
	public static ImageSprite selectCursor;
	public OptionMenu subMenu;
	public OptionMenu parentMenu;
        public InfoBox header;
        public boolean backdropHidden;
        /**
         * Hands input between a parent and its child menu: the parent sets it when it is scrolled
         * to its end with a child present and then stops handling keys, while the child handles
         * keys only while its parent has it set.
         */
        public boolean backRequested;
        public boolean sideBarActive;
        public boolean helpVisible;
        public boolean touchMode;

	public OptionMenu(GameCore core)
	{
		super(core);
		subMenu = null;
		parentMenu = null;
		backdropHidden = false;
		backRequested = false;
		sideBarActive = false;
		helpVisible = false;
		touchMode = false;
		preferredHeight = -1;
	}

	/**
	 * Putting every item back to state 0 and the phase to 0 replays the entry phase on the next
	 * updateMenu calls.
	 */
	public final void reset()
	{
		if(titleLabel != null)
                {
                    titleLabel.setState((byte) 0);
                }
		if(headerValues != null)
                {
                    for(int i = 0; i < headerValues.length; i++)
                    {
                        headerValues[i].setState((byte) 0);
                    }

                }
		if(items != null)
                {
                    for(int i = 0; i < items.length; i++)
                    {
                        items[i].setState((byte) 0);
                    }

                }
                state = 0;
                needsRepaint = true;
	}

	public final void setActive(boolean active)
	{
	} 

	public static void loadAssets()
		throws Exception
	{
		arrowIcon = new ImageSprite("arrow");  
	}

	/**
	 * Appends one of two fixed strings to the text to show the checked or unchecked mark; index must
	 * index both items and itemChecked.
	 */
	public final void setItemChecked(int index, String text, boolean checked)
	{
		itemChecked[index] = checked;
		if(itemChecked[index])
			items[index].setText(null,(new StringBuffer()).append(text).append(" ").append(GameCore.strings[21]).toString(), 0);
		else
			items[index].setText(null,(new StringBuffer()).append(text).append(" ").append(GameCore.strings[22]).toString(), 0);
	}

	public final void setActionEnabled(byte action, boolean enabled)
	{
		actionEnabled[action] = enabled;
	}

	public final void setReturnScreen(BaseScreen screen, Displayable displayable)
	{
		returnScreen = screen;
		if(returnScreen != null)
			actionEnabled[1] = true;
	}

	public final void setupItem(String title, String text, BaseScreen screen)
	{
		setupSingleItem(title, text, screen, false);
	}

	public final void setupSingleItem(String title, String text, BaseScreen screen, boolean shrink)
	{
		listener = screen;
		topY = 0;
		if(title != null)
		{
			titleLabel = new MenuItem(null, title, 0, 8, 0, (byte) 0, 0, this);
			topY = MenuItem.font.height() + 16;
			titleLabel.setState((byte) 0);
		}
		// Needs arrowIcon and backCursor to be assigned already; loadAssets only assigns
		// arrowIcon.
		topY += arrowIcon.height();
		bottomY = screenHeight - backCursor.height() - arrowIcon.height();
		visibleCount = 1;
		items = new MenuItem[1];
		items[0] = new MenuItem(null, text, 0, topY + 8, 0, (byte) 1, bottomY - topY - 16, this);
		// From here the counts are in the item's text lines, which the scroll keys move through.
		visibleCount = items[0].lineCount;
		itemCount = items[0].lines.length;
		if(shrink && visibleCount >= itemCount)
		{
			// When all lines fit, the item is shrunk around its old middle; for example with line
			// height 20 and 3 lines the height becomes 24*3+16 = 88.
			int middle = items[0].y + items[0].height / 2;
			items[0].height = (TextUtil.lineHeights[0] + 4) * itemCount + 16;
			items[0].setText(null, text, 0);
			items[0].setPosition(items[0].x, middle - items[0].height / 2);
		}
		scrollStep = 1;
		state = 0;
		selectedIndex = 0;
		scrollOffset = 0;
		layoutMode = 1;
	}

	/**
	 * Builds a list whose rows fit between topY and bottomY; offset is a vertical offset that pushes
	 * the list down, and prefixes may be null when rows have no prefix.
	 */
	public final void setupList(String title, String prefixes[], String labels[], boolean selectable, int offset, BaseScreen screen)
	{
		listener = screen;
		hasSelection = selectable;
		topY = 0;
		int height = 0;
		if(preferredHeight == -1)
			height = screenHeight - offset;
		else
			height = preferredHeight;
		if(title != null)
		{
			titleLabel = new MenuItem(null, title, 0, 8, 0, (byte) 0, 0, this);
			topY = MenuItem.font.height() + 16;
			titleLabel.setState((byte) 0);
			height -= topY;
		}
		topY += offset;
		height -= arrowIcon.height();
		int listHeight = height - selectCursor.height();
		topY += arrowIcon.height();
		// For example with a 320 screen, no title, offset 0, a 10-pixel arrow, a 20-pixel cursor
		// and a 16-pixel font: listHeight is 290, visibleCount is (290-8)/24 = 11, topY becomes 10
		// + (290-264)/2 = 23 and bottomY becomes 23 + 264 + 8 = 295.
		visibleCount = (listHeight - 8) / (MenuItem.font.height() + 8);
		itemSpacing = 8;
		// Fewer labels than fit shrink the window, and the next line centres the shorter list in
		// the space.
		if(visibleCount > labels.length)
			visibleCount = labels.length;
		topY += (listHeight - visibleCount * (MenuItem.font.height() + itemSpacing)) / 2;
		bottomY = topY + visibleCount * (MenuItem.font.height() + itemSpacing) + itemSpacing;
		items = new MenuItem[labels.length];
		itemSelectable = new boolean[labels.length];
		itemChecked = new boolean[labels.length];
		for(int i = 0; i < labels.length; i++)
		{
			String prefix = null;
			if(prefixes != null)
				prefix = prefixes[i];
			items[i] = new MenuItem(prefix, labels[i], 0, 0, 0, (byte) 0, 0, this);
			items[i].setState((byte) 0);
			// All rows start selectable; updateMenu reports a choice on a row without this flag at
			// once and keeps the menu open.
			itemSelectable[i] = true;
		}

		itemCount = items.length;
		if(selectable)
			actionEnabled[0] = true;
		state = 0;
		selectedIndex = 0;
		scrollOffset = 0;
		layoutMode = 0;
		// When the first row matches that string, selection starts on row 1. labels[0] throws if the
		// array is empty.
		if(labels != null && GameCore.strings != null && labels[0].equals(GameCore.strings[161]))
			selectedIndex = 1;
	}

	public final void setupWithHeader(String labels[], InfoBox infobox, BaseScreen screen)
	{
		header = infobox;
		// Space for two label-and-value pairs below the infobox; with a 30-pixel space item,
		// 12-pixel labels and a 16-pixel font, valuesHeight is 64, blockHeight is 96 and the first
		// value sits at 46.
		int valuesHeight = 2 * (TextUtil.labelHeights[0] + MenuItem.font.height() + 4);
		int valueY = infobox.spaceItem.height() + 2;
		int blockHeight = valueY + valuesHeight;
		valueY += TextUtil.labelHeights[0] + 2;
		// When minHeaderHeight is greater than the needed height, the block is stretched to it and
		// the labels are moved down by half the extra space.
		if(minHeaderHeight > blockHeight)
		{
			// With minHeaderHeight 120 in that example, valueY moves down by (120-30-2-64)/2 = 12,
			// to 58.
			blockHeight = minHeaderHeight;
			valueY += (minHeaderHeight - infobox.spaceItem.height() - 2 - valuesHeight) / 2;
		}
		headerValues = new MenuItem[2];
		headerLabels = new String[2];
		headerLabels[0] = GameCore.strings[43];
		if(InfoBox.selection == 15)
			headerValues[0] = new MenuItem(null, InfoBox.optionLabels[0], 0, valueY, 0, (byte) 0, 0, this);
		else
			headerValues[0] = new MenuItem(null, InfoBox.optionLabels[InfoBox.selection], 0, valueY, 0, (byte) 0, 0, this);
		headerLabels[1] = GameCore.strings[36];
		valueY += MenuItem.font.height() + TextUtil.labelHeights[0] + 2;
		headerValues[1] = new MenuItem(null,(new StringBuffer()).append(infobox.value).toString(), 0, valueY, 0, (byte) 0, 0, this);
		for(int i = 0; i < headerValues.length; i++)
			headerValues[i].setState((byte) 0);

		// blockHeight is passed as the list offset so the rows start below the header block.
		setupList(null, null, labels, true, blockHeight, screen);
	}

	/**
	 * Advances the title, header values and rows one step; the phase checks in updateMenu read the
	 * item states these steps reach.
	 */
	private void refreshItems()
	{
		if(titleLabel != null)
			titleLabel.update();
		if(headerValues != null)
		{
			for(int i = 0; i < headerValues.length; i++)
				headerValues[i].update();

		}
		for(int j = 0; j < items.length; j++)
			items[j].update();

	}

	public final void updateMenu()
		throws Exception
	{
		if(helpVisible)
			HelpOverlay.instance.hide();
		// Phase 0 moves to input only once every row reports state 1; the selected row then gets
		// state 2.
		if(state == 0)
		{
			boolean allIn = true;
			refreshItems();
			for(int i = 0; i < items.length; i++)
				if(items[i].state != 1)
					allIn = false;

			if(allIn)
			{
				if(hasSelection)
					items[selectedIndex].setState((byte) 2);
				state = 1;
			}
			needsRepaint = true;
		} else
		if(state == 3)
		{
			boolean allOut = true;
			for(int j = 0; j < items.length; j++)
				if(items[j].state != 7)
					allOut = false;

			// A back choice first switches to returnScreen and clears it; the listener is then
			// told, with the selected row's first line.
			if(allOut)
			{
				if(resultType == 1 && returnScreen != null)
				{
					GameCore.setScreen(returnScreen);
					returnScreen = null;
				}
				if(listener != null)
					listener.onMenuAction(this, selectedIndex, items[selectedIndex].lines[0], resultType);
			}
			refreshItems();
			needsRepaint = true;
		} else
		if(state == 2)
		{
			// Layout 1 stops the test before itemSelectable, which setupSingleItem never
			// allocates; in a list, only a row not marked selectable reports at once and returns
			// to phase 1.
			if(resultType != 1 && layoutMode != 1 && (layoutMode != 0 || !itemSelectable[selectedIndex]))
			{
				// the action is reported right away and the menu stays open
				if(listener != null)
					listener.onMenuAction(this, selectedIndex, items[selectedIndex].lines[0], resultType);
				selectCursor.setFrame(0);
				backCursor.setFrame(0);
				cursorChanged = true;
				state = 1;
			} else
			if(--exitDelay <= 0)
			{
				// Every item is sent state 6, and phase 3 then waits for all rows to reach 7.
				if(titleLabel != null)
					titleLabel.setState((byte) 6);
				if(headerValues != null)
				{
					for(int k = 0; k < headerValues.length; k++)
						headerValues[k].setState((byte) 6);

				}
				for(int l = 0; l < items.length; l++)
					items[l].setState((byte) 6);

				state = 3;
				selectCursor.setFrame(0);
				backCursor.setFrame(0);
				cursorChanged = true;
				needsRepaint = true;
			}
		} else
		{
			if(GameCore.isPressed(0x4000) && items != null)
			{
				if(state == 1)
				{
					// The hit box for the up arrow reaches two arrow widths left of centre and
					// four right, and two heights above topY and four below; a hit becomes a
					// KEY_NUM2 press through the key handler, so scrolling follows the key path.
					if(scrollOffset > 0 && BaseScreen.pointerX > (screenWidth/2) - 2*arrowIcon.width() && BaseScreen.pointerX < (screenWidth/2) + 4*arrowIcon.width() && BaseScreen.pointerY > (topY) - 2*arrowIcon.height() && BaseScreen.pointerY < (topY) + 4*arrowIcon.height())
                                        {
                                            BaseScreen.keyHandler.keyPressed(Canvas.KEY_NUM2);
                                            return;
                                        }
					if(scrollOffset + visibleCount < itemCount && BaseScreen.pointerX > (screenWidth/2) - 2*arrowIcon.width() && BaseScreen.pointerX < (screenWidth/2) + 4*arrowIcon.width() && BaseScreen.pointerY > (bottomY) - 2*arrowIcon.height() && BaseScreen.pointerY < (bottomY) + 4*arrowIcon.height())
                                        {
                                            BaseScreen.keyHandler.keyPressed(Canvas.KEY_NUM8);
                                            return;
                                        }
				}
				// Row bounds come from the positions paintMenu gave the visible rows on the last
				// frame.
				int shown = Math.min(itemCount, visibleCount);
				for(int row = 0; row < shown; row++)
					if(hasSelection && BaseScreen.pointerX > items[row+scrollOffset].x && BaseScreen.pointerX < items[row+scrollOffset].x + items[row+scrollOffset].width && BaseScreen.pointerY > items[row+scrollOffset].y && BaseScreen.pointerY < items[row+scrollOffset].y + items[row+scrollOffset].height && actionEnabled[0])
					{
						GameCore.playClick();
						selectCursor.setFrame(1);
						cursorChanged = true;
						if(hasSelection)
						{
							items[selectedIndex].setState((byte) 1);
							selectedIndex = row + scrollOffset;
							items[selectedIndex].setState((byte) 3);
						}
						state = 2;
						exitDelay = 6;
						resultType = 0;
					}

				// The strip from 0 to 50 high is split at x 120 into halves that report result
				// types 2 and 3, the same as key bits 4 and 8; these fixed coordinates match the
				// 240-wide layout paintMenu uses for the soft-key icons.
				if(((touchMode && state == 1) || (sideBarActive && state == 1)) && BaseScreen.pointerY > 0 && BaseScreen.pointerY < 50)
					if(BaseScreen.pointerX > 0 && BaseScreen.pointerX < 120)
                    {
                                        if(listener != null)
						listener.onMenuAction(this, selectedIndex, " ", (byte) 2);
                                        return;
					}
					else
					if(BaseScreen.pointerX > 120 && BaseScreen.pointerX < 240)
                    {
                                        if(listener != null)
						listener.onMenuAction(this, selectedIndex, " ", (byte) 3);
                                        return;

					}
			}
			if(InputState.pendingKey != -1)
            {
                            return;
            }
			// The child is updated first; while this menu has backRequested set, it leaves the
			// keys to the child.
			if(subMenu != null)
			{
				subMenu.updateMenu();
				if(backRequested)
                {
                    return;
                }
			}
			if(parentMenu != null && !parentMenu.backRequested)
            {
                 return;
            }
			if(GameCore.isPressed(1))
			{
				// With a selection, bit 1 moves up one row and wraps to the last; for example with
				// 10 rows and 4 visible, wrapping gives selectedIndex 9 and scrollOffset 6.
				if(hasSelection && !sideBarActive)
				{
					items[selectedIndex].setState((byte) 1);
					selectedIndex--;
					if(selectedIndex < 0)
					{
						selectedIndex = items.length - 1;
						if(items.length > visibleCount)
						{
							scrollOffset = selectedIndex - visibleCount + 1;
							if(scrollOffset < 0)
                                                        {
                                                            scrollOffset = 0;
                                                        }
							scrollDirty = true;
						}
						// In a child menu, wrapping past the top hands input back to a parent
						// whose itemCount differs from its visibleCount.
						if(parentMenu != null && parentMenu.itemCount != parentMenu.visibleCount)
                        {
                            parentMenu.backRequested = false;
                        }
					} else
					if(selectedIndex < scrollOffset)
					{
						scrollOffset = selectedIndex;
						scrollDirty = true;
					}
					items[selectedIndex].setState((byte) 2);
				} else
				if(scrollOffset > 0)
				{
					scrollOffset = scrollOffset - scrollStep;
					if(scrollOffset < 0)
                    {
                        scrollOffset = 0;
                    }
					scrollDirty = true;
				}
			} else
			if(GameCore.isPressed(2))
			{
				if(hasSelection && !sideBarActive)
				{
					items[selectedIndex].setState((byte) 1);
					selectedIndex++;
					if(selectedIndex >= items.length)
					{
						selectedIndex = 0;
						if(items.length > visibleCount)
						{
							scrollOffset = 0;
							scrollDirty = true;
						}
					} else
					if(selectedIndex >= scrollOffset + visibleCount)
					{
						// Keeps the selected row as the last visible one; with 4 visible and
						// offset 0, moving to row 4 sets offset 1.
						scrollOffset = (selectedIndex - visibleCount) + 1;
						scrollDirty = true;
					}
					items[selectedIndex].setState((byte) 2);
				} else
				if(scrollOffset + visibleCount < itemCount)
				{
					scrollOffset = scrollOffset + scrollStep;
					if(scrollOffset + visibleCount > itemCount)
                    {
                        scrollOffset = itemCount - visibleCount;
                    }
					scrollDirty = true;
				} else
				if(subMenu != null)
                {
                    backRequested = true;
                }
			} else
			if(GameCore.isPressed(16) || GameCore.isPressed(64))
			{
				if(actionEnabled[0])
				{
					GameCore.playClick();
					selectCursor.setFrame(1);
					cursorChanged = true;
					if(hasSelection)
						items[selectedIndex].setState((byte) 3);
					state = 2;
					exitDelay = 4;
					resultType = 0;
				}
			} else
			if(GameCore.isPressed(128))
			{
				if(actionEnabled[1])
				{
					GameCore.playClick();
					backCursor.setFrame(1);
					cursorChanged = true;
					state = 2;
					exitDelay = 4;
					resultType = 1;
				}
			} else
			if(GameCore.isPressed(4))
			{
                            if(listener != null)
				listener.onMenuAction(this, selectedIndex, " ", (byte) 2);

                           return;
                        }
			else if(GameCore.isPressed(8))
			{
                            if(listener != null)
				listener.onMenuAction(this, selectedIndex, " ", (byte) 3);

                            return;
                        }
			// The single text item scrolls by its own scrollIndex, kept equal to scrollOffset
			// here.
			if(layoutMode == 1 && items[0].scrollIndex != scrollOffset)
			{
				scrollDirty = true;
				items[0].scrollIndex = scrollOffset;
			}
		}
		needsRepaint = true;
	}

	public final void paintMenu(Graphics g)
	{
		needsRepaint = true;
		if(subMenu != null)
		{
			needsRepaint = true;
		}
		if(needsRepaint)
		{
                    if(!backdropHidden)
                    {
			backdrop.paint(g);
                    }

			if(helpVisible)
				HelpOverlay.instance.paint(g);
			// The title is drawn only by a menu without a parent.
			if(titleLabel != null && parentMenu == null)
				titleLabel.paint(g);
			if(header != null)
				header.paint(g, 0);
			if(headerValues != null)
			{
				for(int i = 0; i < headerValues.length; i++)
				{
					// Header labels show only in phases 1 and 2, one line height plus 2 above each
					// value.
					if(state == 1 || state == 2)
						TextUtil.drawText(0, g, headerLabels[i], centerX, headerValues[i].y - TextUtil.lineHeights[0] - 2, Graphics.HCENTER | Graphics.TOP);
					headerValues[i].paint(g);
				}

			}
		} else
		if(scrollDirty)
		{
                    if(!backdropHidden)
                    {
				g.setClip(0, topY - arrowIcon.height(), screenWidth, (bottomY - topY) + arrowIcon.height() * 2);
				backdrop.paint(g);
                    }

                    g.setClip(0, 0, screenWidth, screenHeight);
		}
		if(layoutMode == 0)
		{
			// Each paint lays the visible rows out again from topY, stacking them by each row's
			// height plus itemSpacing; this sets the bounds that updateMenu hit-tests.
			int rowY = topY + itemSpacing;
			for(int j = 0; j < visibleCount; j++)
			{
				int index = j + scrollOffset;
				if(index >= items.length)
					break;
				items[index].setPosition(0, rowY);
				items[index].paint(g);
				rowY += items[index].height + itemSpacing;
			}

		} else
		{
			if(touchMode)
			
				items[0].highlighted = true;
				
			if(subMenu != null)						
				items[0].y = titleLabel.y + titleLabel.height + arrowIcon.height()+ 2;
			items[0].paint(g);
		}
		if(needsRepaint || scrollDirty)
                {
			if(state == 1 && parentMenu == null && subMenu == null)
			{
		    	if(scrollOffset > 0)
		    		arrowIcon.draw(g, 0, (screenWidth - arrowIcon.width()) / 2, (topY) - arrowIcon.height());
		    	if(scrollOffset + visibleCount < itemCount)
		    		arrowIcon.draw(g, 1, (screenWidth - arrowIcon.width()) / 2, bottomY);		    	
		    } else
		    if(subMenu == null && parentMenu != null)
                    {
		    	// A child menu always shows both arrows, around a block of visibleCount times the
		    	// item height plus GameCore.scale(2) + 1.
		    	arrowIcon.draw(g, 0, (screenWidth - arrowIcon.width()) / 2, items[0].y - (arrowIcon.height() + 1));
				int listHeight =  visibleCount * (items[0].height + GameCore.scale(2) + 1);
		    	arrowIcon.draw(g, 1, (screenWidth - arrowIcon.width()) / 2, items[0].y + listHeight + 1);		    			    	
		    }
                }
		if((needsRepaint || cursorChanged || scrollDirty) && state != 0 && state != 3)
		{
			if(actionEnabled[0])
				backdrop.drawButton(g, 64, selectCursor);
			if(actionEnabled[1])
				backdrop.drawButton(g, 128, backCursor);
		}
		if(subMenu != null)
		{
			// The child is placed 3 pixels under this menu's item on every paint, so it follows
			// the item.
			subMenu.topY = items[0].y + items[0].height + 3;
			subMenu.paintMenu(g);
		}
		if((touchMode && state == 1) || (sideBarActive && state == 1))
		{
			int iconY = GameCore.scale(8);
			int iconX = GameCore.scale(20);
			int shift = 0;
			// Flag 8 moves both soft-key icons outward by GameCore.scale(2); the right icon is
			// placed from a width of 240.
			if((GameCore.flags & 8) > 0)
				shift = GameCore.scale(2);
			GameCore.softKeyIcons[0].draw(g, iconX - shift, iconY);
			GameCore.softKeyIcons[1].draw(g, (240 - iconX - GameCore.softKeyIcons[1].width) + shift, iconY);
			if(touchMode && GameCore.iconSprites != null)
				GameCore.iconSprites[GameCore.iconState.frame].draw(g, 120 - (GameCore.iconSprites[0].width >> 1), 70);
		}
                needsRepaint = false;
		scrollDirty = false;
		cursorChanged = false;
	}
}
