/**
 * The canvas size, taken once at start.
 */
public final class ScreenSize
{
	/**
	 * Zero until GameCore.start runs, so scale gives 0 before then.
	 */
	public static int width;
	public static int height;
}
