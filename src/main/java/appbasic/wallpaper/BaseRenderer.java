package appbasic.wallpaper;

import android.content.Context;

import appbasic.core.Scene;

/**
 * Scene controller of a GL wallpaper. It builds the engine renderer, config, that the wallpaper
 * engine draws with, and hands it the forwarders and runnables that call back into this
 * controller. Subclasses fill the scene in initScene() and move it in updateScene().
 */
public class BaseRenderer {

	public final appbasic.core.BaseRenderer config;
	protected final Scene scene;

	public BaseRenderer(Context context) {
		config=new appbasic.core.BaseRenderer(context);
		scene=config.getScene();
		config.setTouchListener(new TouchForwarder(this));
		config.setOffsetsListener(new OffsetsForwarder(this));
		config.setInitSceneRunnable(new InitSceneRunnable(this));
		config.setUpdateSceneRunnable(new UpdateSceneRunnable(this));
	}

	final void onInitScene() {
		initScene();
	}

	final void onUpdateScene() {
		updateScene();
	}

	/**
	 * Called once, when the scene is first set up.
	 */
	public void initScene() {
	}

	/**
	 * Called on every frame.
	 */
	public void updateScene() {
	}

	/**
	 * A tap at x, y. Nothing by default.
	 */
	public void onTouchUp(int x, int y) {
	}

	/**
	 * The wallpaper's scroll offsets. Nothing by default.
	 */
	public void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
	}
}
