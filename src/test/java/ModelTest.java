import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Field;

import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.World;

import org.junit.Test;

/**
 * The model slot pool, M3G loading and the look-at camera.
 */
public class ModelTest
{
	@Test
	public void poolWrapsAndReusesOnlyWhenAllowed() throws Exception
	{
		// Each test builds its own pool, so slots from other tests do not carry over.
		ModelSlot.initPool(2);
		ModelSlot first = ModelSlot.acquire(false);
		ModelSlot second = ModelSlot.acquire(false);
		// Loaded so the later reuse can be seen to empty its nodes.
		second.load("/scene.m3g", 0, 0);
		// Both slots are in use, so acquire without reuse gives null.
		assertNull(ModelSlot.acquire(false));
		// Clearing inUse is all it takes to free a slot.
		first.inUse = false;
		assertSame(first, ModelSlot.acquire(false));
		// All busy: the slot at nextSlot is emptied and handed out again, then the count wraps.
		assertSame(second, ModelSlot.acquire(true));
		assertNull(second.nodes);
		assertSame(first, ModelSlot.acquire(true));
	}

	/**
	 * scene.m3g: a header object; a World holding a Group (with mesh A in it), meshes B and C and a
	 * Camera; and one object of a type that is skipped.
	 */
	@Test
	public void loadKeepsTheRootAndCountsMeshesAndCamerasUnderGroups() throws Exception
	{
		ModelSlot.initPool(1);
		ModelSlot slot = ModelSlot.acquire(false);
		slot.load("/scene.m3g", 0, 0);
		// nodes[0] is the root object of the file.
		World world = (World) slot.nodes[0];
		assertEquals(4, world.getChildCount());
		assertSame(((Group) world.getChild(0)).getChild(0), slot.nodes[1]);
		// The camera that sits directly under the world is camera 0.
		assertSame(world.getChild(3), slot.getCamera(0));
		// Mesh A, under the group, is taken off the count, so mesh 1 is B.
		slot.load("/scene.m3g", 0, 1);
		assertSame(((World) slot.nodes[0]).getChild(1), slot.nodes[1]);
		// Two cameras in a group, then one beside it: camera 2 is the one beside it.
		Group group = new Group();
		group.addChild(new Camera());
		group.addChild(new Camera());
		world = new World();
		world.addChild(group);
		world.addChild(new Camera());
		// The root is swapped in directly to test camera counting without a file.
		slot.nodes[0] = world;
		assertSame(world.getChild(1), slot.getCamera(2));
	}

	@Test
	public void missingOrForeignFileRaises() throws Exception
	{
		ModelSlot.initPool(1);
		ModelSlot slot = ModelSlot.acquire(false);
		// /res/12 exists but holds the string table, not M3G data.
		for (String name : new String[] { "/none.m3g", "/res/12" })
		{
			try
			{
				slot.load(name, 0, 0);
				fail(name);
			}
			catch (IOException expected)
			{
			}
		}
	}

	@Test
	public void viewMatrixHoldsRightUpAndNegatedForwardInItsColumns() throws Exception
	{
		ViewCamera camera = new ViewCamera();
		// Position (0,3,4) has length 5, which gives the 0.6 and 0.8 below. The expected columns
		// are unit length and perpendicular.
		camera.position[0] = 0;
		camera.position[1] = 3;
		camera.position[2] = 4;
		camera.render(Graphics3D.getInstance());
		float[] m = camera.viewMatrix;
		assertArrayEquals(new float[] { -1, 0, 0 }, new float[] { m[0], m[4], m[8] }, 1e-6f);
		assertArrayEquals(new float[] { 0, 0.8f, -0.6f }, new float[] { m[1], m[5], m[9] }, 1e-6f);
		assertArrayEquals(new float[] { 0, -0.6f, -0.8f }, new float[] { m[2], m[6], m[10] }, 1e-6f);
		// A changed field of view reaches the camera when the projection is marked dirty.
		camera.fieldOfView = 60;
		camera.projectionDirty = true;
		camera.render(Graphics3D.getInstance());
		// Reads the stub Camera's private fovy field by reflection.
		Field fovy = Camera.class.getDeclaredField("fovy");
		fovy.setAccessible(true);
		assertEquals(60, fovy.getFloat(camera.camera), 0);
	}
}
