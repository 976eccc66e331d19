/**
 * The key that keyPressed queued for the next frame; -1 when none is queued.
 */
public final class InputState
{
	/**
	 * Set by keyPressed and reset by readInput at the start of each frame.
	 */
	public static int pendingKey = -1;
}
