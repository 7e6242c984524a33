// Stand-in for the appbasic 3D engine's Rectangle (the real engine is not available): a flat
// width x height quad centred on its origin.
package appbasic.objects;

import appbasic.core.Object3d;

public class Rectangle extends Object3d
{
	public Rectangle(float width, float height)
	{
		super(new float[] {
			-width / 2, -height / 2, 0,
			width / 2, -height / 2, 0,
			width / 2, height / 2, 0,
			-width / 2, height / 2, 0 });
	}
}
