// Stand-in for the appbasic 3D engine's Shared (the real engine is not available): the one texture manager.
package appbasic;

import appbasic.core.TextureManager;

public class Shared
{
	private static final TextureManager textureManager = new TextureManager();

	public static TextureManager textureManager()
	{
		return textureManager;
	}
}
