package appbasic.wallpaper;

/**
 * Adapter that calls the renderer's onUpdateScene each time it is run.
 */
final class UpdateSceneRunnable implements Runnable {
	
	final SceneRenderer renderer;
	
	UpdateSceneRunnable(SceneRenderer renderer) {
		this.renderer=renderer;
	}

	@Override
	public final void run() {
		renderer.onUpdateScene();		
	}	
}
