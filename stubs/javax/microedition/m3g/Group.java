// Stand-in for JSR-184 (M3G), which no registry serves: a node that holds child nodes.
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node
{
	private final Vector children = new Vector();

	public void addChild(Node child)
	{
		// No null or parent checks, unlike M3G, which throws.
		children.addElement(child);
	}

	public int getChildCount()
	{
		return children.size();
	}

	public Node getChild(int index)
	{
		return (Node) children.elementAt(index);
	}
}
