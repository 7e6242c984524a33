/*
 * Adapts the OffsetsListener callback to a renderer by passing all six wallpaper offset values,
 * unchanged and in the same order, to onOffsetsChanged.
 */
package appbasic.wallpaper;

import appbasic.core.OffsetsListener;

final class OffsetsForwarder implements OffsetsListener {
	
	final BaseRenderer renderer;
	
	OffsetsForwarder(BaseRenderer renderer) {
		this.renderer=renderer;
	}

	@Override
	public final void onOffsetsChangedInterface(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		renderer.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);		
	}
	
	
}
