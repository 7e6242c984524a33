/*
 * Wraps a renderer so its onInitScene call can be queued as a Runnable and run later.
 */
package appbasic.wallpaper;

final class InitSceneRunnable implements Runnable {
	
	final BaseRenderer renderer;

	InitSceneRunnable(BaseRenderer renderer) {
		this.renderer=renderer;
	}

	@Override
	public final void run() {
		renderer.onInitScene();		
	}
}
