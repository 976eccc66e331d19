// Stand-in for JSR-184 (M3G), which no registry serves. It reads the node tree of an M3G file:
// Camera, Group, Mesh and World objects, with the children of each group; every other object is
// skipped by its length, and compressed sections are refused. It returns the objects that no
// other object references, in file order.
package javax.microedition.m3g;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Loader
{
	private static final byte[] IDENTIFIER = { (byte) 0xAB, 0x4A, 0x53, 0x52, 0x31, 0x38, 0x34, (byte) 0xBB, 0x0D, 0x0A, 0x1A, 0x0A };

	private final byte[] data;
	private int pos;
	/** Every object in file order, null for those skipped; object index i stands at i - 1. */
	private final Vector objects = new Vector();
	private final Vector roots = new Vector();

	private Loader(byte[] data)
	{
		this.data = data;
	}

	public static Object3D[] load(String name) throws IOException
	{
		InputStream in = Loader.class.getResourceAsStream(name);
		if (in == null)
			throw new IOException("No resource " + name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0; )
			out.write(buffer, 0, n);
		in.close();
		Loader loader = new Loader(out.toByteArray());
		for (int i = 0; i < IDENTIFIER.length; i++)
			if (i >= loader.data.length || loader.data[i] != IDENTIFIER[i])
				throw new IOException(name + " is not an M3G file");
		loader.pos = IDENTIFIER.length;
		loader.readSections();
		Object3D[] result = new Object3D[loader.roots.size()];
		loader.roots.copyInto(result);
		return result;
	}

	private void readSections() throws IOException
	{
		while (pos < data.length)
		{
			int start = pos;
			// Compressed sections throw here, unlike M3G, which inflates zlib sections.
			if (data[pos++] != 0)
				throw new IOException("Compressed M3G sections are not read");
			// The total length runs from the compression byte to the end of the checksum.
			int end = start + readInt();
			readInt();
			// The checksum is skipped unchecked, unlike M3G, which rejects a mismatch.
			while (pos < end - 4)
			{
				int type = data[pos++];
				int next = readInt();
				next += pos;
				Node node = type == 5 ? new Camera() : type == 9 ? new Group() : type == 14 ? new Mesh() : type == 22 ? (Node) new World() : null;
				if (node != null)
				{
					readNode(node);
					roots.addElement(node);
				}
				objects.addElement(node);
				pos = next;
			}
			pos = end;
		}
	}

	/**
	 * Reads the Object3D, Transformable and Node parts, then a group's children.
	 */
	private void readNode(Node node)
	{
		pos += 4;
		for (int tracks = readInt(); tracks > 0; tracks--)
			reference();
		for (int parameters = readInt(); parameters > 0; parameters--)
		{
			pos += 4;
			int length = readInt();
			pos += length;
		}
		if (data[pos++] != 0)
			pos += 40;
		if (data[pos++] != 0)
			pos += 64;
		pos += 7;
		if (data[pos++] != 0)
		{
			pos += 2;
			reference();
			reference();
		}
		if (node instanceof Group)
			for (int count = readInt(); count > 0; count--)
				((Group) node).addChild((Node) reference());
	}

	/**
	 * Reads an object index; the object it names is no longer a root.
	 */
	private Object reference()
	{
		int index = readInt();
		Object target = index == 0 ? null : objects.elementAt(index - 1);
		roots.removeElement(target);
		return target;
	}

	private int readInt()
	{
		int value = (data[pos] & 0xFF) | (data[pos + 1] & 0xFF) << 8 | (data[pos + 2] & 0xFF) << 16 | (data[pos + 3] & 0xFF) << 24;
		pos += 4;
		return value;
	}
}
