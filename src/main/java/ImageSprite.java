import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A strip of square frames side by side in the image resource /name.png.
 */
public final class ImageSprite
{
	/** The width of one frame. */
	public int width;
	/** The frame that draw(g, x, y) shows. */
	public int frame;
	private final Image image;

	public ImageSprite( String name ) throws IOException
	{
		image = Image.createImage( "/" + name + ".png" );
		// Frames are square, so a frame's width is the image height: a 96x32 strip holds three
		// frames.
		width = image.getHeight();
	}

	public final int width()
	{
		return width;
	}

	public final int height()
	{
		return image.getHeight();
	}

	public final void setFrame( int frame )
	{
		this.frame = frame;
	}

	public final void draw( Graphics g, int frame, int x, int y )
	{
		// Frame n starts at x n*width. A frame past the strip makes drawRegion throw.
		g.drawRegion( image, frame * width, 0, width, image.getHeight(), 0, x, y, Graphics.TOP | Graphics.LEFT );
	}

	public final void draw( Graphics g, int x, int y )
	{
		draw( g, frame, x, y );
	}
}
