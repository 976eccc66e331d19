// Stand-in for JSR-184 (M3G), which no registry serves: a mesh node; its geometry is not kept.
package javax.microedition.m3g;

public class Mesh extends Node
{
}
