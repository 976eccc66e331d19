/**
 * 4x4 matrices, row-major as Transform.set takes them.
 */
public final class MatrixUtil
{
	public static void setIdentity( float[] m )
	{
		for ( int i = 0; i < 16; i++ )
		{
			// Indices 0, 5, 10 and 15 are the diagonal.
			m[i] = i % 5 == 0 ? 1 : 0;
		}
	}
}
