// Stand-in for JSR-184 (M3G), which no registry serves: a 4x4 matrix, row-major, identity at first.
package javax.microedition.m3g;

public class Transform
{
	private final float[] matrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	public void set(float[] values)
	{
		// Short arrays throw an index error, unlike M3G's IllegalArgumentException.
		System.arraycopy(values, 0, matrix, 0, 16);
	}
}
