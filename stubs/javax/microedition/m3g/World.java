// Stand-in for JSR-184 (M3G), which no registry serves: the top group of a scene.
package javax.microedition.m3g;

/**
 * No active camera or background, unlike M3G's World.
 */
public class World extends Group
{
}
