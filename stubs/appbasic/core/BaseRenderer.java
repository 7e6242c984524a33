// Stand-in for the appbasic 3D engine's renderer (the real engine is not available): it draws nothing.
// It keeps the scene, posts the controller's init runnable on the first surface creation and its
// update runnable on every frame to the main looper, and forwards touches and offsets to the listeners.
package appbasic.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BaseRenderer implements GLSurfaceView.Renderer
{
	private final Scene scene = new Scene();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TouchListener touchListener;
	private OffsetsListener offsetsListener;
	private Runnable initSceneRunnable;
	private Runnable updateSceneRunnable;
	private boolean sceneInitialized;
	private boolean mIsPreview;

	public BaseRenderer(Context context)
	{
	}

	public Scene getScene()
	{
		return scene;
	}

	public void setTouchListener(TouchListener touchListener)
	{
		this.touchListener = touchListener;
	}

	public void setOffsetsListener(OffsetsListener offsetsListener)
	{
		this.offsetsListener = offsetsListener;
	}

	public void setInitSceneRunnable(Runnable initSceneRunnable)
	{
		this.initSceneRunnable = initSceneRunnable;
	}

	public void setUpdateSceneRunnable(Runnable updateSceneRunnable)
	{
		this.updateSceneRunnable = updateSceneRunnable;
	}

	public void setmIsPreview(boolean isPreview)
	{
		mIsPreview = isPreview;
	}

	public void onTouchUp(int x, int y)
	{
		touchListener.onTouchInterface(x, y);
	}

	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset)
	{
		offsetsListener.onOffsetsChangedInterface(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// The stand-in loses nothing with the surface, so the scene is built once.
		if (!sceneInitialized)
		{
			sceneInitialized = true;
			handler.post(initSceneRunnable);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		handler.post(updateSceneRunnable);
	}
}
