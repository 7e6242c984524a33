// Stand-in for the appbasic 3D engine's per-object texture list (the real engine is not available).
package appbasic.core;

import java.util.ArrayList;
import java.util.List;

import appbasic.vos.TextureVo;

public class TextureList
{
	private final List<TextureVo> textures = new ArrayList<TextureVo>();

	/** Adds the texture, replacing one with the same id. */
	public void addReplace(TextureVo texture)
	{
		for (int i = 0; i < textures.size(); i++)
		{
			if (textures.get(i).textureId.equals(texture.textureId))
			{
				textures.set(i, texture);
				return;
			}
		}
		textures.add(texture);
	}
}
