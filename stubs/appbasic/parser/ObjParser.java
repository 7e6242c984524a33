// Stand-in for the appbasic 3D engine's OBJ parser (the real engine is not available): reads the "o"
// (or "g"), "v" and "f" lines of a raw OBJ resource into one Object3d per named object, holding the
// vertices of its faces.
package appbasic.parser;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appbasic.core.Object3d;

final class ObjParser implements IParser
{
	private final Resources resources;
	private final String resourceId;
	private final Map<String, Object3d> objects = new HashMap<String, Object3d>();

	ObjParser(Resources resources, String resourceId)
	{
		this.resources = resources;
		this.resourceId = resourceId;
	}

	@Override
	public void parse()
	{
		objects.clear();
		List<float[]> points = new ArrayList<float[]>();
		Map<String, List<Float>> faces = new HashMap<String, List<Float>>();
		List<Float> current = null;
		int id = resources.getIdentifier(resourceId, null, null);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(resources.openRawResource(id))))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				String[] parts = line.trim().split("\\s+");
				if ((parts[0].equals("o") || parts[0].equals("g")) && parts.length > 1)
				{
					current = new ArrayList<Float>();
					faces.put(parts[1], current);
				}
				else if (parts[0].equals("v"))
				{
					points.add(new float[] { Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]) });
				}
				else if (parts[0].equals("f") && current != null)
				{
					for (int i = 1; i < parts.length; i++)
					{
						int index = Integer.parseInt(parts[i].split("/")[0]);
						float[] point = points.get(index - 1);
						current.add(point[0]);
						current.add(point[1]);
						current.add(point[2]);
					}
				}
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		for (Map.Entry<String, List<Float>> entry : faces.entrySet())
		{
			float[] vertices = new float[entry.getValue().size()];
			for (int i = 0; i < vertices.length; i++)
			{
				vertices[i] = entry.getValue().get(i);
			}
			objects.put(entry.getKey(), new Object3d(vertices));
		}
	}

	@Override
	public Object3d getParsedObject(String name)
	{
		return objects.get(name);
	}
}
