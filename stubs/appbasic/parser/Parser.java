// Stand-in for the appbasic 3D engine's parser factory (the real engine is not available).
package appbasic.parser;

import android.content.res.Resources;

public class Parser
{
	/** resourceId is a full resource name, "package:raw/name". */
	public static IParser createParser(ParserType type, Resources resources, String resourceId)
	{
		return new ObjParser(resources, resourceId);
	}
}
