// Stand-in for the appbasic 3D engine's camera (the real engine is not available): only its position.
package appbasic.vos;

public class CameraVo
{
	public Number3d position = new Number3d();
}
