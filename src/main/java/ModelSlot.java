/*
 * Keeps a fixed pool of slots that each hold a loaded M3G scene and one mesh picked from it, and
 * finds meshes or cameras by their depth-first order in the scene tree. initPool must run before
 * acquire, which hands out free slots in turn and, when allowed, evicts the next slot once all are
 * in use. render and getCamera read nodes[0], so they need a prior load.
 */
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.World;

public final class ModelSlot {
	
	/**
	 * nodes[0] holds the loaded root and nodes[1] the chosen mesh, or null when the scene has
	 * fewer meshes than the index asks for.
	 */
	public Object[] nodes;
	public boolean inUse = false;

	// Internal mechanisms
	
	private static ModelSlot[] slots;
	private static int nextSlot;
	
	// Model slot pool API
	
	public static void initPool( int maxModels ) { 
		
		slots = new ModelSlot[ maxModels ];
		
		for ( int i = 0; i < slots.length; i++ ) {  
			slots[i] = new ModelSlot();			
		}
		
		nextSlot = 0;
	}
	
	public static ModelSlot acquire( boolean allowReusing ) {

		// The search starts just after the slot last handed out and wraps to the front, so freed
		// slots are reused in turn.
		for ( int s = nextSlot; s < slots.length; s++ ) {
			
			if ( !slots[ s ].inUse ) {
				slots[ s ].inUse = true;
				nextSlot = s + 1;
				return slots[ s ];
			}
		}

		for ( int s = 0; s < nextSlot; s++ ) {
			
			if ( !slots[ s ].inUse ) {				
				slots[ s ].inUse = true;
				nextSlot = s + 1;
				return slots[ s ];
			}
		}		
		
		// With every slot in use, the slot at nextSlot is cleared and handed out again; for
		// example with 4 slots and nextSlot 4, slot 0 is evicted and nextSlot becomes 1.
		if ( allowReusing ) 
		{			
			nextSlot %= slots.length;
			slots[nextSlot].release(); 
			slots[nextSlot].inUse = true;
			nextSlot++;
			return slots[nextSlot - 1];
		}
				
		return null;
	}	
	
	private void release() {

		if ( nodes != null ) 
		{
			for ( int i = 0; i < nodes.length; i++) 
			{
				nodes[i] = null;
			}
			
			nodes = null; 
		}		
		
		inUse = false;
	}

	public final void load( String fileName, int sampleIndex, int meshIndex ) throws Exception {	
  System.out.println("Loading mesh " + fileName);	
		nodes = new Object[2];
		nodes[0] = Loader.load( fileName )[0];
		System.out.println("loaded");
		nodes[1] = findMesh((Node)nodes[0], meshIndex);
	System.out.println("get submesh");	
	}


	public static void render(ModelSlot self) {
		Renderer3D.renderer.render((Node)self.nodes[0], null);
	}

	/**
	 * Depth-first search for the index-th Mesh, counting in tree order.
	 */
	private static Mesh findMesh(Node node, int index)
	{
		if(node == null)
			return null;
		if(node instanceof Mesh)
		{
			if(index == 0)
				return (Mesh)node;
			index--;
		}
		if(!(node instanceof World) && !(node instanceof Group))
			return null;
		Group group = (Group)node;
		for(int j = 0; j < group.getChildCount(); j++)
		{
			Node child = group.getChild(j);
			Mesh mesh;
			if((mesh = findMesh(child, index)) != null)
				return mesh;
			// The call above worked on its own copy of index, so the meshes inside child are
			// subtracted here; for children A and B that are both meshes and index 1, A is
			// skipped, index drops to 0 and B is returned.
			index -= countNodes(child, Mesh.class);
		}

		return null;
	}

	public final Camera getCamera(int index) {
		return findCamera((Node)nodes[0], index);
	}

	private Camera findCamera(Node node, int index)
	{
		if(node == null)
			return null;
		if(node instanceof Camera)
		{
			if(index == 0)
				return (Camera)node;
			index--;
		}
		if(!(node instanceof World) && !(node instanceof Group))
			return null;
		Group group = (Group)node;
		for(int i = 0; i < group.getChildCount(); i++)
		{
			Node child = group.getChild(i);
			Camera camera;
			if((camera = findCamera(child, index)) != null)
				return camera;
			index -= countNodes(child, Camera.class);
		}

		return null;
	}

	/**
	 * Counts the nodes of the given type in the tree under node, node included.
	 */
	private static int countNodes(Node node, Class type)
	{
		// The node itself is counted, which lets the searches skip a whole child subtree with one
		// subtraction.
		int n = type.isInstance(node) ? 1 : 0;
		if(node instanceof Group)
		{
			Group group = (Group)node;
			for(int j = 0; j < group.getChildCount(); j++)
				n += countNodes(group.getChild(j), type);
		}
		return n;
	}
}
