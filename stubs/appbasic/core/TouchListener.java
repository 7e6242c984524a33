// Stand-in for the appbasic 3D engine's touch callback (the real engine is not available).
package appbasic.core;

public interface TouchListener
{
	void onTouchInterface(int x, int y);
}
