// Stand-in for the GL wallpaper service library's GL engine (not available; "i" is the obfuscated
// name the code imports). With no EGL here it keeps the EGL context factory, config chooser and
// renderer, calls the renderer's onSurfaceCreated/onSurfaceChanged from the surface callbacks and,
// in render mode 1 (continuous) while visible, onDrawFrame on the main looper every frame.
package appbasic.net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class i extends WallpaperService.Engine
{
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			renderer.onDrawFrame(null);
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};
	private GLSurfaceView.EGLContextFactory contextFactory;
	private GLSurfaceView.EGLConfigChooser configChooser;
	private GLSurfaceView.Renderer renderer;
	private int renderMode = 1;
	private boolean visible;

	public i(GLWallpaperService service)
	{
		service.super();
	}

	public void setEGLContextFactory(GLSurfaceView.EGLContextFactory contextFactory)
	{
		this.contextFactory = contextFactory;
	}

	public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser)
	{
		this.configChooser = configChooser;
	}

	public void setRenderer(GLSurfaceView.Renderer renderer)
	{
		this.renderer = renderer;
	}

	public GLSurfaceView.Renderer getRenderer()
	{
		return renderer;
	}

	public void setRenderMode(int renderMode)
	{
		this.renderMode = renderMode;
		schedule();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder)
	{
		super.onSurfaceCreated(holder);
		renderer.onSurfaceCreated(null, null);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		super.onSurfaceChanged(holder, format, width, height);
		renderer.onSurfaceChanged(null, width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible)
	{
		super.onVisibilityChanged(visible);
		this.visible = visible;
		schedule();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder)
	{
		visible = false;
		schedule();
		super.onSurfaceDestroyed(holder);
	}

	private void schedule()
	{
		handler.removeCallbacks(frame);
		if (visible && renderMode == 1)
		{
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}
}
