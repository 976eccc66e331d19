// Stand-in for JSR-184 (M3G), which no registry serves: a plain stand-in for the renderer. It takes
// the target, camera and nodes the game hands it, and draws nothing.
package javax.microedition.m3g;

public class Graphics3D
{
	private static Graphics3D instance;
	private Object target;
	private Camera camera;
	private Transform cameraTransform;

	public static Graphics3D getInstance()
	{
		if (instance == null)
			instance = new Graphics3D();
		return instance;
	}

	public void bindTarget(Object target)
	{
		this.target = target;
	}

	public void releaseTarget()
	{
		target = null;
	}

	public void setCamera(Camera camera, Transform transform)
	{
		this.camera = camera;
		cameraTransform = transform;
	}

	public void render(Node node, Transform transform)
	{
	}
}
