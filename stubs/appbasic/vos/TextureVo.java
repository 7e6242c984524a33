// Stand-in for the appbasic 3D engine's TextureVo (the real engine is not available): names a texture by id.
package appbasic.vos;

public class TextureVo
{
	public String textureId;

	public TextureVo(String textureId)
	{
		this.textureId = textureId;
	}
}
