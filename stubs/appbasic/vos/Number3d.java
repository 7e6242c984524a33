// Stand-in for the appbasic 3D engine's Number3d (the real engine is not available): three public floats.
package appbasic.vos;

public class Number3d
{
	public float x;
	public float y;
	public float z;

	public Number3d()
	{
	}

	public Number3d(float x, float y, float z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
