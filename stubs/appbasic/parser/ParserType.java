// Stand-in for the appbasic 3D engine's parser types (the real engine is not available): OBJ only.
package appbasic.parser;

public enum ParserType
{
	OBJ
}
