// Stand-in for JSR-184 (M3G), which no registry serves: the base of every scene object.
package javax.microedition.m3g;

/**
 * No members, unlike M3G's Object3D with its user ID.
 */
public abstract class Object3D
{
}
