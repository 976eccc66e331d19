import javax.microedition.m3g.Graphics3D;

/**
 * The Graphics3D that the game draws its models through.
 */
public final class Renderer3D
{
	/**
	 * Set once in GameCore.start; null until then.
	 */
	public static Graphics3D renderer;
}
