// Stand-in for the appbasic 3D engine's wallpaper offsets callback (the real engine is not available).
package appbasic.core;

public interface OffsetsListener
{
	void onOffsetsChangedInterface(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset);
}
