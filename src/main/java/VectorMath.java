/**
 * Three-component vectors.
 */
public final class VectorMath
{
	/**
	 * A zero vector is left as it is.
	 */
	public static void normalize( float[] v )
	{
		float length = (float) Math.sqrt( v[0] * v[0] + v[1] * v[1] + v[2] * v[2] );
		if ( length > 0 )
		{
			v[0] /= length;
			v[1] /= length;
			v[2] /= length;
		}
	}

	/**
	 * out = a x b; out must be neither a nor b.
	 */
	public static void cross( float[] a, float[] b, float[] out )
	{
		// out[0] is written before a[0] and b[0] are read again, so an out shared with a or b
		// would give wrong results.
		out[0] = a[1] * b[2] - a[2] * b[1];
		out[1] = a[2] * b[0] - a[0] * b[2];
		out[2] = a[0] * b[1] - a[1] * b[0];
	}
}
