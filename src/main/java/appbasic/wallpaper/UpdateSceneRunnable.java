/*
 * Wraps a renderer so its onUpdateScene call can be queued as a Runnable and run later.
 */
package appbasic.wallpaper;

final class UpdateSceneRunnable implements Runnable {
	
	final BaseRenderer renderer;
	
	UpdateSceneRunnable(BaseRenderer renderer) {
		this.renderer=renderer;
	}

	@Override
	public final void run() {
		renderer.onUpdateScene();		
	}	
}
