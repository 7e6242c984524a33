/*
 * Supplies EGL contexts for a GLSurfaceView: createContext asks for an OpenGL ES 1 context that
 * shares with no other context, and destroyContext releases a context on the same display.
 */
package appbasic.wallpaper;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

final class ContextFactory implements GLSurfaceView.EGLContextFactory {
	
	private static int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
	
	@Override
	public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
		// The attribute list is key/value pairs ended by EGL_NONE; here the only pair sets the
		// client version to 1.
		int[] attrib_list=new int[] { EGL_CONTEXT_CLIENT_VERSION, 1,EGL10.EGL_NONE };
		EGLContext context=egl.eglCreateContext(display, config,EGL10.EGL_NO_CONTEXT, attrib_list);
		return context;
	}

	@Override
	public final void destroyContext(EGL10 egl, EGLDisplay display,
			EGLContext context) {
		egl.eglDestroyContext(display, context);		
	}
}
