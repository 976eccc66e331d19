/*
 * Keeps an M3G Camera and its Transform in step with a position and an up vector, and passes them
 * to Graphics3D only when a dirty flag is set. The constructor sets a 45-degree perspective from 1
 * to 1000 using the screen aspect. render either reapplies the projection or rebuilds the rotation
 * part of viewMatrix, then calls setCamera. The static scratch vectors are shared by every
 * instance.
 */
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

public final class ViewCamera {

	private static final float[] tmpDir = new float[3];
	private static final float[] tmpRight = new float[3];
	private static final float[] tmpUp = new float[3];
	
	public final float[] position;
	public final float[] upVector;
	
	public float fieldOfView;
	public float nearPlane, farPlane;
	
	public final float[] viewMatrix;

	// Internal state
	
	public Transform viewTransform;
	public Camera camera;
	
	public boolean viewDirty, projectionDirty;
	
	{
		position = new float[3]; 
		upVector = new float[3]; 
		viewMatrix = new float[16];
	}
	
	public ViewCamera() {

		camera = new Camera();
		viewTransform = new Transform();
		
		position[0] = 0; 
		position[1] = 0; 
		position[2] = -1; 
		
		upVector[0] = 0; 
		upVector[1] = 1; 
		upVector[2] = 0; 
		
		MatrixUtil.setIdentity( viewMatrix );
		viewDirty = true;

		setProjection( 45.0f, 1f, 1000f );		
	}
		
	private void setProjection(float fov, float near, float far) {
		this.fieldOfView = fov;
		this.nearPlane = near;
		this.farPlane = far;
		
		updateProjection();
	}
	
	private void updateProjection()
	{ 
		// 1f forces float division; a 240 by 320 screen gives 0.75.
		float aspect = 1f * ScreenSize.width / ScreenSize.height; 
		camera.setPerspective( fieldOfView, aspect, nearPlane, farPlane );
	}
	
	public final void render( Graphics3D graphics3D ) {
				
		// A projection change is applied alone; viewDirty stays set and the view is rebuilt on the
		// following call.
		if ( projectionDirty ) 
		{
			updateProjection();
			graphics3D.setCamera( camera , viewTransform );
			projectionDirty = false; 
		}
		else if ( viewDirty ) { 
			
			updateViewMatrix();
			viewTransform.set( viewMatrix );
			graphics3D.setCamera( camera, viewTransform );
			viewDirty = false;
		}	
	}
	
	private void updateViewMatrix()
	{
		// The direction runs from the point in translation entries 3, 7 and 11, which this method
		// never writes, toward position; with the defaults it is (0,0,-1), so column 2 becomes
		// (0,0,1).
		tmpDir[0] = position[0] - viewMatrix[ 3 ];
		tmpDir[1] = position[1] - viewMatrix[ 7 ];
		tmpDir[2] = position[2] - viewMatrix[ 11 ];
		VectorMath.normalize( tmpDir );
		VectorMath.cross( tmpDir, upVector, tmpRight );
		VectorMath.normalize( tmpRight );		
		VectorMath.cross( tmpRight, tmpDir, tmpUp );
		// The derived axes fill the first three columns, with the negated direction in column 2.
		viewMatrix[ 0 ] = tmpRight[0];
		viewMatrix[ 4 ] = tmpRight[1];
		viewMatrix[ 8 ] = tmpRight[2];

		viewMatrix[ 1 ] = tmpUp[0];
		viewMatrix[ 5 ] = tmpUp[1];
		viewMatrix[ 9 ] = tmpUp[2];

		viewMatrix[ 2 ] = -tmpDir[0];
		viewMatrix[ 6 ] = -tmpDir[1];
		viewMatrix[ 10 ] = -tmpDir[2];										
	}
}
