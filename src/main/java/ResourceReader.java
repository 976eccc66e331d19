/*
 * Reads the numbered resource /res/id whole into a byte array, copying it through a 1 KB buffer
 * until the stream ends.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Numbered resources: resource id is the file /res/id.
 */
public final class ResourceReader
{
	public static byte[] read( int id ) throws IOException
	{
		InputStream in = ResourceReader.class.getResourceAsStream( "/res/" + id );
		// A missing resource raises IOException, so start stops before any string table is built.
		if ( in == null )
		{
			throw new IOException( "No resource " + id );
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for ( int n; ( n = in.read( buffer ) ) > 0; )
		{
			out.write( buffer, 0, n );
		}
		in.close();
		return out.toByteArray();
	}
}
