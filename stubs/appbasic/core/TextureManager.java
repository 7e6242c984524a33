// Stand-in for the appbasic 3D engine's texture manager (the real engine is not available): nothing is
// uploaded; it keeps each registered id with the centre pixel of its bitmap (the bitmap itself is
// recycled by the caller right after the call).
package appbasic.core;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class TextureManager
{
	private final Map<String, Integer> textures = new HashMap<String, Integer>();

	public String addTextureId(Bitmap bitmap, String id)
	{
		textures.put(id, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
		return id;
	}

	public boolean contains(String id)
	{
		return textures.containsKey(id);
	}

	public int centrePixel(String id)
	{
		return textures.get(id);
	}
}
