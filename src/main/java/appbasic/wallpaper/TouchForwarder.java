/*
 * Adapts the TouchListener callback to a renderer, so each reported touch point becomes an
 * onTouchUp call.
 */
package appbasic.wallpaper;

import appbasic.core.TouchListener;

final class TouchForwarder implements TouchListener {
	
	final BaseRenderer renderer;
	
	TouchForwarder(BaseRenderer renderer) {
		this.renderer=renderer;
	}
	
	@Override
	public final void onTouchInterface(int x, int y) {
		renderer.onTouchUp(x,y);
	}
	
}
