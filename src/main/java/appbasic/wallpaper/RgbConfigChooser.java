/*
 * Picks an EGLConfig in two stages: the display is asked for configs that match the static
 * configSpec, then those candidates are filtered against the sizes given to the constructor. Depth
 * and stencil must be at least the requested sizes, while red, green, blue and alpha must match
 * exactly, and the first config that passes both tests is used.
 */
package appbasic.wallpaper;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

final class RgbConfigChooser implements GLSurfaceView.EGLConfigChooser {

	private static int glesVersion = 0;
	
	private static int[] configSpec = new int[] {
		EGL10.EGL_RED_SIZE, 4,
		EGL10.EGL_GREEN_SIZE, 4,
		EGL10.EGL_BLUE_SIZE, 4,
		EGL10.EGL_RENDERABLE_TYPE, 
		glesVersion,
		EGL10.EGL_NONE 
	};
	
	private int[] attribBuffer = new int[1];
	protected int redSize,greenSize,blueSize,alphaSize,depthSize,stencilSize;	

	public RgbConfigChooser(int redSize,int greenSize,int blueSize,int alphaSize,int depthSize,int stencilSize) {
		this.redSize=redSize;
		this.greenSize=greenSize;
		this.blueSize=blueSize;
		this.alphaSize=alphaSize;
		this.depthSize=depthSize;
		this.stencilSize=stencilSize;
	}
	
	/**
	 * Reads one attribute through the reused one-element buffer. A failed query gives 0, so the
	 * config fails any positive minimum, such as a 16-bit depth.
	 */
	private int getConfigAttrib(EGL10 egl,EGLDisplay display,EGLConfig config,int attribute)
	{
		if (egl.eglGetConfigAttrib(display, config, attribute, attribBuffer)) {
			return attribBuffer[0];
		}
		return 0;
	}
	
	@Override
	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] num_config=new int[1];
		// The first call passes a null array only to learn how many configs match, so an empty
		// result throws before any array is sized.
		egl.eglChooseConfig(display, configSpec, null, 0, num_config);

		int numConfigs=num_config[0];		
		if (numConfigs<=0) {
			throw new IllegalArgumentException("No configs match configSpec");
		}
		
		EGLConfig[] configs=new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
		return chooseConfig(egl, display, configs);
	}	
	
	public final EGLConfig chooseConfig(EGL10 egl,EGLDisplay display,EGLConfig[] configs)
	{
		// Example with sizes (5,6,5,0,16,0): a config with depth 24, stencil 8 and 565 RGB with no
		// alpha matches, while an 8888 config is skipped. Null comes back if no config matches.
		for (EGLConfig config : configs) {
			int d=getConfigAttrib(egl,display,config,EGL10.EGL_DEPTH_SIZE);
			int s=getConfigAttrib(egl,display,config,EGL10.EGL_STENCIL_SIZE);
			if ((d>=depthSize) && (s >= stencilSize))
			{
				int r=getConfigAttrib(egl,display,config, EGL10.EGL_RED_SIZE);
				int g=getConfigAttrib(egl,display,config, EGL10.EGL_GREEN_SIZE);
				int b=getConfigAttrib(egl,display,config, EGL10.EGL_BLUE_SIZE);
				int a=getConfigAttrib(egl,display,config, EGL10.EGL_ALPHA_SIZE);
				if ((r == redSize) && (g == greenSize)
						&& (b == blueSize) && (a == alphaSize)) {
					return config;
				}
			}
		}		
		return null;
	}
}
