// Stand-in for the appbasic 3D engine's scene (the real engine is not available): its children and camera.
package appbasic.core;

import java.util.ArrayList;
import java.util.List;

import appbasic.vos.CameraVo;

public class Scene
{
	private final List<Object3d> children = new ArrayList<Object3d>();
	private final CameraVo camera = new CameraVo();

	public void addChild(Object3d child)
	{
		children.add(child);
	}

	public List<Object3d> children()
	{
		return children;
	}

	public CameraVo camera()
	{
		return camera;
	}
}
