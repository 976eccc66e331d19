// Stand-in for JSR-184 (M3G), which no registry serves: a camera that keeps its projection.
package javax.microedition.m3g;

public class Camera extends Node
{
	private float fovy, aspectRatio, near, far;

	/**
	 * Takes any values; M3G rejects nonpositive ones.
	 */
	public void setPerspective(float fovy, float aspectRatio, float near, float far)
	{
		this.fovy = fovy;
		this.aspectRatio = aspectRatio;
		this.near = near;
		this.far = far;
	}
}
