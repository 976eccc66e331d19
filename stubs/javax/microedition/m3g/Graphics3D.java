// Stand-in for JSR-184 (M3G), which no registry serves: a plain stand-in for the renderer. It takes
// the target, camera and nodes that the game hands it, and draws nothing.
package javax.microedition.m3g;

public class Graphics3D
{
	private static final Graphics3D instance = new Graphics3D();

	public static Graphics3D getInstance()
	{
		return instance;
	}

	/**
	 * Unlike M3G, a null or second binding does not throw.
	 */
	public void bindTarget(Object target)
	{
	}

	public void releaseTarget()
	{
	}

	public void setCamera(Camera camera, Transform transform)
	{
	}

	public void render(Node node, Transform transform)
	{
	}
}
