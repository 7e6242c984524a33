// Stand-in for the appbasic 3D engine's model parser interface (the real engine is not available).
package appbasic.parser;

import appbasic.core.Object3d;

public interface IParser
{
	void parse();

	/** The object of that name from the last parse, or null when the model has none. */
	Object3d getParsedObject(String name);
}
