// Stand-in for JSR-184 (M3G), which no registry serves: a scene graph node.
package javax.microedition.m3g;

/**
 * M3G's Node methods, such as getParent, are absent.
 */
public abstract class Node extends Object3D
{
}
