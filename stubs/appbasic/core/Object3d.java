// Stand-in for the appbasic 3D engine's Object3d (the real engine is not available): a scene node with
// position, rotation, scale, textures and the vertices it was built from; it is never drawn.
package appbasic.core;

import appbasic.vos.Number3d;

public class Object3d
{
	private final float[] vertices;
	private final Number3d position = new Number3d();
	private final Number3d rotation = new Number3d();
	private final Number3d scale = new Number3d(1, 1, 1);
	private final TextureList textures = new TextureList();
	private boolean doubleSided;

	public Object3d(float[] vertices)
	{
		this.vertices = vertices;
	}

	public Number3d position()
	{
		return position;
	}

	public Number3d rotation()
	{
		return rotation;
	}

	public Number3d scale()
	{
		return scale;
	}

	public TextureList textures()
	{
		return textures;
	}

	public void doubleSidedEnabled(boolean doubleSided)
	{
		this.doubleSided = doubleSided;
	}

	/** x,y,z of each vertex in turn. */
	public float[] vertices()
	{
		return vertices;
	}
}
