/*
 * Builds and animates a 3D scene of falling leaves in front of a textured background. initScene
 * loads the background image, reads the saved leaf style and picks one OBJ model from it, then
 * pulls fifteen named leaf objects out of that parse. It gives each a scale, a random start
 * position and one of four leaf textures. updateScene then runs once per frame: it moves every
 * leaf down, spins it and drifts it sideways, and respawns it above the view once it passes a
 * per-leaf floor. The two methods share the leaf objects, the drift fields and the position
 * ranges, so initScene must finish before the first updateScene call.
 */
package com.midevex.photonamelivewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import appbasic.Shared;
import appbasic.Utils;

import java.io.File;
import java.util.Random;

/**
 * updateScene dereferences every leaf field without a null check, so it relies on initScene having
 * filled all fifteen of them first.
 */
public final class WallpaperSettings extends appbasic.wallpaper.BaseRenderer {

	public static float touchX;
	public static float touchY=0;
	/**
	 * Static, so one value is shared by every renderer instance; updateScene reads it each frame
	 * to choose the faster falling speed.
	 */
	public static boolean isTouching = false;
	/**
	 * Per-frame horizontal step for each leaf, added to position x in updateScene. These fields
	 * start at 0, so a leaf falls straight down until its first respawn sets its drift.
	 */
	float driftS15, driftS9, driftS10, driftS11, driftS12, driftS13, driftS14, driftS8;
	private appbasic.core.Object3d leafS;
	private appbasic.core.Object3d leafS1;
	private appbasic.core.Object3d leafS2,leafS4,leafS5,leafS6,leafS7,leafS8,leafS9,leafS10,leafS13,leafS11,leafS12,leafS14,leafS15;

	/**
	 * Reassigned by initScene as each texture id is registered. Leaves that pick it up between two
	 * reassignments share that texture, and after initScene it holds the last one.
	 */
	appbasic.vos.TextureVo leafTexture;
	appbasic.vos.TextureVo[] textures = new appbasic.vos.TextureVo[9];

	int zeroValue=0;

	int frameCount;

	/**
	 * depthMin and depthMax are inclusive bounds for the whole-number part of a leaf's z.
	 * nextInt(depthMax - depthMin + 1) + depthMin gives 6 possible values, -4 through 1.
	 */
	int depthMax=1;

	int depthMin=-4;

	/**
	 * Inclusive bounds for the whole-number part of a respawned leaf's x: nextInt(4) - 2 gives -2,
	 * -1, 0 or 1.
	 */
	int xMin=-2;
	int xMax=1;

	/**
	 * Inclusive bounds for the spawn height: nextInt(2) + 4 gives 4 or 5.
	 */
	int yMin=4;
	int yMax=5;

	private Context context;

	appbasic.objects.Rectangle backgroundPlane;
	/**
	 * Second rectangle placed just behind the background plane and slightly larger, carrying the
	 * same texture.
	 */
	appbasic.objects.Rectangle shadowPlane;

	/**
	 * Filled in initScene and read there for the leaf style. updateScene opens the same
	 * preferences file again on its own.
	 */
	SharedPreferences prefs;

	float driftS, driftS2, driftS1, driftS4, driftS5, driftS6, driftS7;

	/**
	 * Keeps the context because initScene needs it later for resources, storage paths and
	 * preferences.
	 */
	public WallpaperSettings(Context context) {
		super(context);
		this.context = context;
	}


	/**
	 * Sets up the whole scene in a fixed order: background, then leaf style, then leaves in four
	 * texture groups, then the camera. Each group of leaves is parsed and placed before its
	 * texture is loaded, so the style branch can shrink those leaves before the shared texture is
	 * set on them.
	 */
	@Override
	public void initScene() {

		Bitmap bgBitmap = Utils.makeBitmapFromResourceId(context,
				R.drawable.bg);

		// Builds the path Android/data/<package>/cache/aquariumwallpaper.jpg under external
		// storage, where a user-chosen background can be stored.
		File root = Environment.getExternalStorageDirectory();
		String packageName = context.getApplicationContext()
				.getPackageName();
		File directory = new File(root.getAbsolutePath(),
				"/Android/data/" + packageName + "/cache/");
		File file = new File(directory.getAbsolutePath(),
				"aquariumwallpaper.jpg");

		// When that cached image exists it replaces the bundled drawable; when it does not, the
		// drawable decoded above stays in use.
		if (file.exists()) {
			bgBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
		}

		// The background sits at z = -7, well behind the leaves. Their z values fall between -4
		// and just under 2, and the camera is at z = 4.
		backgroundPlane = new appbasic.objects.Rectangle(6.9f, 11.5f);
		backgroundPlane.doubleSidedEnabled(true);
		backgroundPlane.position().x = 0;
		backgroundPlane.position().y = -0.25f;
		backgroundPlane.position().z = -7;
		// The image is scaled to 512x512 and registered with the texture manager under an id. It
		// is recycled only after addTextureId returns, and from then on the TextureVo refers to it
		// only by that id.
		Bitmap bg = Bitmap.createScaledBitmap(bgBitmap, 512, 512, true);
		Shared.textureManager()
		.addTextureId(bg, "yyy");
		bg.recycle();
		leafTexture = new appbasic.vos.TextureVo(
				"yyy");
		backgroundPlane.textures().addReplace(leafTexture);

		scene.addChild(backgroundPlane);

		// At z = -7.2 it lies 0.2 units behind the background plane, and because it is 0.9 wider
		// and 0.5 taller, its edges show around it.
		shadowPlane =  new appbasic.objects.Rectangle(7.8f, 12.0f);
		shadowPlane.doubleSidedEnabled(true);
		shadowPlane.position().x = 0;
		shadowPlane.position().y = -0.25f;
		shadowPlane.position().z = -7.2f;
		shadowPlane.textures().addReplace(leafTexture);
		scene.addChild(shadowPlane);

		// The same preference file updateScene reads for the "touch" switch.
		prefs = context.getSharedPreferences(
				"com.midevex.photonamelivewallpaper", Context.MODE_PRIVATE);

		// selected leaf style (0-3) picks the model and the leaf textures
		int index=prefs.getInt("bgleaftype", 1);

		// depth, horizontal and height start positions each come from their own generator
		Random rand1 = new Random();

		// Example: with depthMin = -4 and depthMax = 1, nextInt(6) returns 0..5, so no1 is -4..1.
		// The leaf's z then becomes no1 plus a fraction in [0, 1).
		int no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;

		Random rand2 = new Random();

		int no3 = rand2.nextInt(xMax - xMin + 1) + xMin;

		Random rand3 = new Random();

		int no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		// Only the values 0 to 3 are mapped to a model resource, each naming a different raw OBJ
		// file.
		appbasic.parser.IParser parser=null;

		if(index==1)
		{
			parser = appbasic.parser.Parser.createParser(
				appbasic.parser.ParserType.OBJ, context.getResources(),
				"com.midevex.photonamelivewallpaper:raw/type2leaf1_obj");
		}
		else if(index==0)
		{
		parser = appbasic.parser.Parser.createParser(
		appbasic.parser.ParserType.OBJ, context.getResources(),
		"com.midevex.photonamelivewallpaper:raw/type1leaf1_obj");
		}
		else if(index==2)
		{
		parser = appbasic.parser.Parser.createParser(
				appbasic.parser.ParserType.OBJ, context.getResources(),
				"com.midevex.photonamelivewallpaper:raw/type3leaf1_obj");
		}
		else if(index==3)
		{
		parser = appbasic.parser.Parser.createParser(
				appbasic.parser.ParserType.OBJ, context.getResources(),
				"com.midevex.photonamelivewallpaper:raw/type4leaf1_obj");
		}

		Random aRandomGenerator = new Random();
		// parse() is called again before each getParsedObject lookup, and every leaf is fetched by
		// its own object name: s, s1, s2, s4 through s15.
		parser.parse();
		leafS = parser.getParsedObject("s");

		leafS.scale().z = 0.06f;
		leafS.scale().y = 0.06f;
		leafS.scale().x = 0.06f;
		// x uses only the whole-number range -2..1 here, while y adds up to one unit to the 4..5
		// height, so leaves start just above the view.
		leafS.position().x =no3;
		leafS.position().y = no5 +aRandomGenerator.nextFloat();
		leafS.position().z = no1 +rand1.nextFloat();
		scene.addChild(leafS);

		// Fresh depth, x and height values are drawn from the same three generators before each
		// leaf, so no two leaves share placement by construction.
		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS1 = parser.getParsedObject("s1");

		leafS1.scale().z = 0.06f;
		leafS1.scale().y = 0.06f;
		leafS1.scale().x = 0.06f;
		leafS1.position().x =no3;
		leafS1.position().y = no5 -aRandomGenerator.nextFloat();
		leafS1.position().z = no1 +rand1.nextFloat();
		scene.addChild(leafS1);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS2 = parser.getParsedObject("s2");

		leafS2.scale().z = 0.04f;
		leafS2.scale().y = 0.04f;
		leafS2.scale().x = 0.04f;
		leafS2.position().x =no3;
		// This leaf starts three units higher, at 7 or 8, so it enters the view later than the
		// rest of its group.
		leafS2.position().y = no5 +3;
		leafS2.position().z = no1 +rand1.nextFloat();
		scene.addChild(leafS2);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS11 = parser.getParsedObject("s11");


		leafS11.scale().z = 0.06f;

		leafS11.scale().y = 0.06f;
		leafS11.scale().x = 0.06f;
		leafS11.position().x =no3;
		leafS11.position().y = no5 +aRandomGenerator.nextFloat() ;
		leafS11.position().z = no1 +rand1.nextFloat();

		scene.addChild(leafS11);

		// leaf styles 2 and 3 use smaller leaves
		Bitmap leaf1 = bg;
		// Chooses the second leaf image of the selected style. For styles 2 and 3 it also shrinks
		// the four leaves of this group, which were scaled at 0.06 or 0.04 above, down to 0.04 or
		// 0.03.
		if(index==1)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type2_leaf2_256);
		}
		else if(index==0)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type1_leaf2_256);
		}
		else if(index==2)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type3_leaf2_256);

			leafS.scale().z = 0.04f;
			leafS.scale().y = 0.04f;
			leafS.scale().x = 0.04f;

			leafS11.scale().z = 0.04f;
			leafS11.scale().y = 0.04f;
			leafS11.scale().x = 0.04f;

			leafS2.scale().z = 0.03f;
			leafS2.scale().y = 0.03f;
			leafS2.scale().x = 0.03f;

			leafS1.scale().z = 0.04f;
			leafS1.scale().y = 0.04f;
			leafS1.scale().x = 0.04f;
		}
		else if(index==3)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type4_leaf2_256);

			leafS.scale().z = 0.04f;
			leafS.scale().y = 0.04f;
			leafS.scale().x = 0.04f;

			leafS11.scale().z = 0.04f;
			leafS11.scale().y = 0.04f;
			leafS11.scale().x = 0.04f;

			leafS2.scale().z = 0.03f;
			leafS2.scale().y = 0.03f;
			leafS2.scale().x = 0.03f;

			leafS1.scale().z = 0.04f;
			leafS1.scale().y = 0.04f;
			leafS1.scale().x = 0.04f;
		}

		// Same pattern as the background: scale to 512x512, register under a new id, then recycle
		// the bitmap. Leaves refer to the texture only through the TextureVo built on that id.
		leaf1 = Bitmap.createScaledBitmap(leaf1, 512, 512, true);
		Shared.textureManager()
				.addTextureId(leaf1, "yyy1");
		leaf1.recycle();
		leafTexture = new appbasic.vos.TextureVo(
				"yyy1");

		// These four leaves, plus leafS4 below, share this first leaf texture.
		leafS.textures().addReplace(leafTexture);
		leafS2.textures().addReplace(leafTexture);
		leafS1.textures().addReplace(leafTexture);
		leafS11.textures().addReplace(leafTexture);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS4 = parser.getParsedObject("s4");

		leafS4.scale().z = 0.05f;
		leafS4.scale().y = 0.05f;
		leafS4.scale().x = 0.05f;
		leafS4.position().x =no3;
		leafS4.position().y = no5 +aRandomGenerator.nextFloat();
		leafS4.position().z = no1 +rand1.nextFloat();
		// leafTexture still holds the first leaf texture at this point, so leafS4 matches leafS,
		// leafS1, leafS2 and leafS11.
		leafS4.textures().addReplace(leafTexture);
		scene.addChild(leafS4);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS5 = parser.getParsedObject("s5");

		leafS5.scale().z = 0.05f;
		leafS5.scale().y = 0.05f;
		leafS5.scale().x = 0.05f;
		leafS5.position().x =no3;
		// Starts one unit above its drawn height, at 5 or 6, with no random fraction added.
		leafS5.position().y = no5 +1;
		leafS5.position().z = no1 +rand1.nextFloat();

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS12 = parser.getParsedObject("s12");

		leafS12.scale().z = 0.05f;
		leafS12.scale().y = 0.05f;
		leafS12.scale().x = 0.05f;
		leafS12.position().x =no3;
		leafS12.position().y = no5 -aRandomGenerator.nextFloat();
		leafS12.position().z = no1 +rand1.nextFloat();
		scene.addChild(leafS12);

		// Picks the third leaf image of the style. For styles 2 and 3 it also shrinks leafS4,
		// leafS5 and leafS12, where leafS5 gets the smallest scale.
		if(index==1)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type2_leaf3_256);
		}
		else if(index==0)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type1_leaf3_256);
		}
		else if(index==2)
		{

			leafS4.scale().z = 0.04f;
			leafS4.scale().y = 0.04f;
			leafS4.scale().x = 0.04f;

			leafS12.scale().z = 0.04f;
			leafS12.scale().y = 0.04f;
			leafS12.scale().x = 0.04f;

			leafS5.scale().z = 0.03f;
			leafS5.scale().y = 0.03f;
			leafS5.scale().x = 0.03f;


			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type3_leaf3_256);
		}
		else if(index==3)
		{
			leafS4.scale().z = 0.04f;
			leafS4.scale().y = 0.04f;
			leafS4.scale().x = 0.04f;

			leafS12.scale().z = 0.04f;
			leafS12.scale().y = 0.04f;
			leafS12.scale().x = 0.04f;

			leafS5.scale().z = 0.03f;
			leafS5.scale().y = 0.03f;
			leafS5.scale().x = 0.03f;
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type4_leaf3_256);
		}

		// Registers the second leaf texture. leafS5 and leafS12 take it here, and leafS6 picks it
		// up further down.
		leaf1 = Bitmap.createScaledBitmap(leaf1, 512, 512, true);
		Shared.textureManager()
				.addTextureId(leaf1, "yyy2");
		leaf1.recycle();
		leafTexture = new appbasic.vos.TextureVo(
				"yyy2");
		leafS5.textures().addReplace(leafTexture);
		leafS12.textures().addReplace(leafTexture);

		// leafS5 is added to the scene only after its texture has been set, unlike leafS12, which
		// was added earlier.
		scene.addChild(leafS5);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS6 = parser.getParsedObject("s6");

		leafS6.scale().z = 0.05f;
		leafS6.scale().y = 0.05f;
		leafS6.scale().x = 0.05f;
		leafS6.position().x =no3;
		leafS6.position().y = no5 +aRandomGenerator.nextFloat();
		leafS6.position().z = no1 ;
		// leafTexture is still the second leaf texture here, so leafS6 matches leafS5 and leafS12.
		leafS6.textures().addReplace(leafTexture);
		scene.addChild(leafS6);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS7 = parser.getParsedObject("s7");

		leafS7.scale().z = 0.05f;
		leafS7.scale().y = 0.05f;
		leafS7.scale().x = 0.05f;
		leafS7.position().x =no3;
		// A fixed 1.8 offset puts this leaf at 5.8 or 6.8, above the rest of its group.
		leafS7.position().y = (float) (no5 + 1.8);
		leafS7.position().z = no1;

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS13 = parser.getParsedObject("s13");

		leafS13.scale().z = 0.05f;
		leafS13.scale().y = 0.05f;
		leafS13.scale().x = 0.05f;
		leafS13.position().x =no3;
		leafS13.position().y = no5 +aRandomGenerator.nextFloat();
		leafS13.position().z = no1;

		// Picks the fourth leaf image of the style. For styles 2 and 3 it also scales leafS6 to
		// 0.03 and leafS7 and leafS13 to 0.04.
		if(index==1)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type2_leaf4_256);
		}
		else if(index==0)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type1_leaf4_256);
		}
		else if(index==2)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type3_leaf4_256);

			leafS6.scale().z = 0.03f;
			leafS6.scale().y = 0.03f;
			leafS6.scale().x = 0.03f;

			leafS7.scale().z = 0.04f;
			leafS7.scale().y = 0.04f;
			leafS7.scale().x = 0.04f;

			leafS13.scale().z = 0.04f;
			leafS13.scale().y = 0.04f;
			leafS13.scale().x = 0.04f;
		}
		else if(index==3)
		{

			leafS6.scale().z = 0.03f;
			leafS6.scale().y = 0.03f;
			leafS6.scale().x = 0.03f;

			leafS7.scale().z = 0.04f;
			leafS7.scale().y = 0.04f;
			leafS7.scale().x = 0.04f;

			leafS13.scale().z = 0.04f;
			leafS13.scale().y = 0.04f;
			leafS13.scale().x = 0.04f;
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type4_leaf4_256);
		}

		leaf1 = Bitmap.createScaledBitmap(leaf1, 512, 512, true);
		Shared.textureManager()
				.addTextureId(leaf1, "yyy3");
		leaf1.recycle();
		leafTexture = new appbasic.vos.TextureVo(
				"yyy3");
		// The third leaf texture goes to leafS13 and leafS7 only. Both are added to the scene
		// after it is set.
		leafS13.textures().addReplace(leafTexture);
		leafS7.textures().addReplace(leafTexture);


		scene.addChild(leafS13);
		scene.addChild(leafS7);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS8 = parser.getParsedObject("s8");

		leafS8.scale().z = 0.06f;
		leafS8.scale().y = 0.06f;
		leafS8.scale().x = 0.06f;
		leafS8.position().x =no3;
		leafS8.position().y = no5 + aRandomGenerator.nextFloat();
		leafS8.position().z = no1;
		scene.addChild(leafS8);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS9 = parser.getParsedObject("s9");

		leafS9.scale().z = 0.06f;
		leafS9.scale().y = 0.06f;
		leafS9.scale().x = 0.06f;
		leafS9.position().x =no3;
		leafS9.position().y = no5 - aRandomGenerator.nextFloat();
		leafS9.position().z = no1;

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS14 = parser.getParsedObject("s14");

		leafS14.scale().z = 0.06f;
		leafS14.scale().y = 0.06f;
		leafS14.scale().x = 0.06f;
		leafS14.position().x =no3;
		leafS14.position().y = no5 + aRandomGenerator.nextFloat();
		leafS14.position().z = no1;

		// Picks the first leaf image of the style for the last group. For styles 2 and 3 it also
		// sets leafS8 to 0.04, leafS9 to 0.05 and leafS14 to 0.03.
		if(index==1)
		{
		leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type2_leaf1_256);
		}
		else if(index==0)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type1_leaf1_256);
		}
		else if(index==2)
		{
			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type3_leaf1_256);


			leafS8.scale().z = 0.04f;
			leafS8.scale().y = 0.04f;
			leafS8.scale().x = 0.04f;

			leafS9.scale().z = 0.05f;
			leafS9.scale().y = 0.05f;
			leafS9.scale().x = 0.05f;

			leafS14.scale().z = 0.03f;
			leafS14.scale().y = 0.03f;
			leafS14.scale().x = 0.03f;
		}
		else if(index==3)
		{


			leafS8.scale().z = 0.04f;
			leafS8.scale().y = 0.04f;
			leafS8.scale().x = 0.04f;

			leafS9.scale().z = 0.05f;
			leafS9.scale().y = 0.05f;
			leafS9.scale().x = 0.05f;

			leafS14.scale().z = 0.03f;
			leafS14.scale().y = 0.03f;
			leafS14.scale().x = 0.03f;

			leaf1 = Utils.makeBitmapFromResourceId(context,
					R.drawable.type4_leaf1_256);
		}

		leaf1 = Bitmap.createScaledBitmap(leaf1, 512, 512, true);
		Shared.textureManager()
				.addTextureId(leaf1, "yyy4");
		leaf1.recycle();
		leafTexture = new appbasic.vos.TextureVo(
				"yyy4");
		// This last texture covers leafS9, leafS8 and leafS14, and leafS10 and leafS15 below also
		// reuse it. leafTexture keeps this value once initScene ends.
		leafS9.textures().addReplace(leafTexture);
		leafS8.textures().addReplace(leafTexture);
		leafS14.textures().addReplace(leafTexture);


		scene.addChild(leafS14);


		scene.addChild(leafS9);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS10 = parser.getParsedObject("s10");

		leafS10.scale().z = 0.04f;
		leafS10.scale().y = 0.04f;
		leafS10.scale().x = 0.04f;
		leafS10.position().x =no3;
		leafS10.position().y = no5 + aRandomGenerator.nextFloat();
		leafS10.position().z = no1;
		// leafTexture still holds the fourth leaf texture here, so leafS10 and leafS15 share it
		// with leafS8, leafS9 and leafS14.
		leafS10.textures().addReplace(leafTexture);
		scene.addChild(leafS10);

		no1 = rand1.nextInt(depthMax - depthMin + 1) + depthMin;
		no3 = rand2.nextInt(xMax - xMin + 1) + xMin;
		no5 = rand3.nextInt(yMax - yMin + 1) + yMin;

		parser.parse();
		leafS15 = parser.getParsedObject("s15");

		leafS15.scale().z = 0.04f;
		leafS15.scale().y = 0.04f;
		leafS15.scale().x = 0.04f;
		leafS15.position().x =no3;
		leafS15.position().y = no5 + aRandomGenerator.nextFloat();
		leafS15.position().z = no1;
		leafS15.textures().addReplace(leafTexture);
		scene.addChild(leafS15);

		// The camera sits on the z axis at 4, in front of every leaf: the largest leaf z is
		// depthMax plus a fraction, under 2.
		scene.camera().position.x = 0;
		scene.camera().position.y = 0;
		scene.camera().position.z = 4;

		Log.e("LeafRenderer", "init");
	}


	/**
	 * Runs once per frame. It reads the touch setting, moves all fifteen leaves down at either the
	 * touched or the normal speed, then spins, drifts and, where needed, respawns each leaf in
	 * turn. It also counts frames.
	 */
	@Override
	public void updateScene() {
		Log.e("LeafRenderer", "update");

		Context mContext =context;
		 // Read on every frame, so a change to the "touch" setting takes effect at the next frame
		 // without a restart.
		 SharedPreferences settings = mContext.getSharedPreferences(
					"com.midevex.photonamelivewallpaper",
					Context.MODE_PRIVATE);

		// leaves fall faster while the screen is touched
		if (isTouching && settings.getBoolean("touch", true)) {


			// While touched, every leaf falls 0.025 or 0.03 per frame.
			leafS.position().y -=0.025;
			 leafS1.position().y -=0.025;
			 leafS2.position().y-=0.025;
			 leafS4.position().y-=0.025;
			 leafS6.position().y-=0.03;
			 leafS7.position().y-=0.03;
			 leafS5.position().y-=0.03;
			 leafS8.position().y-=0.03;
			 leafS9.position().y-=0.03;
			 leafS10.position().y-=0.025;
			 leafS11.position().y-=0.025;
			 leafS12.position().y-=0.025;
			 leafS13.position().y-=0.025;
			 leafS14.position().y-=0.025;
			 leafS15.position().y-=0.03;
		} else {
			 // Normal speeds differ per leaf, from 0.015 to 0.023 per frame. Example: leafS at
			 // 0.015 falls from y = 5 to its floor at -5 in 10 / 0.015 ≈ 667 frames.
			 leafS10.position().y -=0.017f;
			 leafS.position().y -=0.015f;
			 leafS1.position().y -=0.019f;
			 leafS2.position().y-=0.021f;
			 leafS4.position().y-=0.020f;
			 leafS5.position().y-=0.016f;
			 leafS6.position().y-=0.017f;
			 leafS7.position().y-=0.018f;
			 leafS8.position().y-=0.0155f;
			 leafS9.position().y-=0.0165f;
			 leafS13.position().y-=0.023f;
			 leafS11.position().y -=0.0215f;
			 leafS12.position().y -=0.0222f;
			 leafS14.position().y-=0.0166f;
			 leafS15.position().y-=0.017f;
		}

		// each leaf spins and drifts sideways; once it has fallen out of view it respawns above at a random place

		leafS.rotation().x += 1.5;
		// Rotation grows by a fixed step each frame with no wrap-around, and drift moves x by
		// driftS, which stays 0 until the first respawn.
		leafS.rotation().y += 0.5;
		leafS.position().x+=driftS;
		// leafS respawns at -5. Other leaves use floors of -4, -3 or -2, so they leave the view at
		// different heights.
		if (leafS.position().y <= -5 ) {

			Random rand3 = new Random();

			 // A new depth is drawn as whole number -4..1 plus a fraction, the same form initScene
			 // uses.
			 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
			 leafS.position().z =  no1 +rand3.nextFloat() ;

			 Random rand4 = new Random();

			 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


			 // x gets a random fraction on top of the whole number, so respawned leaves land
			 // anywhere in [-2, 2), not only at whole numbers.
			 leafS.position().x = no + rand4.nextFloat();
			 // Height is reset to exactly 4 or 5 with no fraction. Speed and floor alone then
			 // decide how long the leaf stays in view.
			 int i =yMin + new Random().nextInt(yMax - yMin + 1);
			 leafS.position().y = i;
			 // The drift direction test uses a fresh fraction, not the one just added to x.
			 // Example: no = -2 or -1 gives a sum below 0, so the leaf drifts right (+0.0021 per
			 // frame). no = 0 or 1 gives a sum of at least 0, so it drifts left (-0.0026).
			 if(rand4.nextFloat() + no<0)
			 {
				 driftS = 0.0021f;
			 }
			 else
			 {
				  driftS = -0.0026f;
			 }

		}

		leafS1.rotation().x += 2.5;
		leafS1.rotation().y += 0.15;
		leafS1.position().x+=driftS1;
		// Same respawn pattern as leafS, with a floor of -4 and smaller drift steps of +0.0012 and
		// -0.0011.
		if (leafS1.position().y <= -4 ) {

			Random rand3 = new Random();

			 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
			 leafS1.position().z =  no1 +rand3.nextFloat() ;

			 Random rand4 = new Random();

			 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


			 leafS1.position().x = no + rand4.nextFloat();
			 int i =yMin + new Random().nextInt(yMax - yMin + 1);
			 leafS1.position().y = i;
			 if(rand4.nextFloat() + no<0)
			 {
				 driftS1 = 0.0012f;
			 }
			 else
			 {
				  driftS1 = -0.0011f;
			 }
		}

		leafS2.rotation().x += 1.5;
		leafS2.rotation().y += 0.18;
			leafS2.position().x+=driftS2;

		// Floor -4. Drift is +0.0017 or -0.0013.
		if (leafS2.position().y <= -4) {

			Random rand3 = new Random();

			 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
			 leafS2.position().z =  no1 +rand3.nextFloat() ;

			 Random rand4 = new Random();

			 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


			 leafS2.position().x = no + rand4.nextFloat();
			 int i =yMin + new Random().nextInt(yMax - yMin + 1);
			 leafS2.position().y = i;
			 if(rand4.nextFloat() + no<0)
			 {
				 driftS2 = 0.0017f;
			 }
			 else
			 {
				  driftS2 = -0.0013f;
			 }

		}

        leafS4.rotation().x += 1.5;

		leafS4.rotation().y += 0.19;
		leafS4.position().x+=driftS4;
		// Floor -4. Drift is +0.0015 or -0.0019.
		if (leafS4.position().y <= -4 ) {

			Random rand3 = new Random();

			 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
			 leafS4.position().z =  no1 +rand3.nextFloat() ;

			 Random rand4 = new Random();

			 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


			 leafS4.position().x = no + rand4.nextFloat();
			 int i =yMin + new Random().nextInt(yMax - yMin + 1);
			 leafS4.position().y = i;
			 if(rand4.nextFloat() + no<0)
			 {
				 driftS4 = 0.0015f;
			 }
			 else
			 {
				  driftS4 = -0.0019f;
			 }

		}

		leafS5.rotation().x += 1.5;

		leafS5.rotation().y += 0.2;
		leafS5.position().x+=driftS5;
		// Floor -3, so this leaf respawns one unit sooner than the -4 leaves. Drift is +0.0019 or
		// -0.0015.
		if (leafS5.position().y <= -3 ) {

			Random rand3 = new Random();

			 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
			 leafS5.position().z =  no1 +rand3.nextFloat() ;

			 Random rand4 = new Random();

			 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


			 leafS5.position().x = no + rand4.nextFloat();
			 int i =yMin + new Random().nextInt(yMax - yMin + 1);
			 leafS5.position().y = i;
			 if(rand4.nextFloat() + no<0)
			 {
				 driftS5 = 0.0019f;
			 }
			 else
			 {
				  driftS5 = -0.0015f;
			 }

		}

			leafS6.rotation().x += 1.5;

		leafS6.rotation().y += 0.17;
		leafS6.position().x+=driftS6;
		// Floor -3. Drift is +0.0017 or -0.0011.
		if (leafS6.position().y <= -3 ) {

			Random rand3 = new Random();

			 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
			 leafS6.position().z =  no1 +rand3.nextFloat() ;

			 Random rand4 = new Random();

			 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


			 leafS6.position().x = no + rand4.nextFloat();
			 int i =yMin + new Random().nextInt(yMax - yMin + 1);
			 leafS6.position().y = i;
			 if(rand4.nextFloat() + no<0)
			 {
				 driftS6 = 0.0017f;
			 }
			 else
			 {
				  driftS6 = -0.0011f;
			 }

		}

			 leafS7.rotation().x += 1.5;

				leafS7.rotation().y += 0.21;
				leafS7.position().x+=driftS7;
				// Floor -2, the highest of all leaves. Drift is +0.0012 or -0.0016.
				if (leafS7.position().y <= -2 ) {

					Random rand3 = new Random();

					 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
					 leafS7.position().z =  no1 +rand3.nextFloat() ;

					 Random rand4 = new Random();

					 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


					 leafS7.position().x = no + rand4.nextFloat();
					 int i =yMin + new Random().nextInt(yMax - yMin + 1);
					 leafS7.position().y = i;
					 if(rand4.nextFloat() + no<0)
					 {
						 driftS7 = 0.0012f;
					 }
					 else
					 {
						  driftS7 = -0.0016f;
					 }

				}

				leafS8.rotation().x += 1.5;

				leafS8.rotation().y += 0.23;
				leafS8.position().x+=driftS8;
				// Floor -2, like leafS7.
				if (leafS8.position().y <= -2) {

					Random rand3 = new Random();

					 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
					 leafS8.position().z =  no1 +rand3.nextFloat() ;

					 Random rand4 = new Random();

					 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


					 leafS8.position().x = no + rand4.nextFloat();
					 int i =yMin + new Random().nextInt(yMax - yMin + 1);
					 leafS8.position().y = i;
					 // The threshold here is 0.5 rather than 0. Example: no = 0 gives a sum in [0,
					 // 1), so the leaf drifts right about half the time. no = 1 always drifts
					 // left, and no = -2 or -1 always drifts right.
					 if(rand4.nextFloat() + no<0.5)
					 {
						 driftS8 = 0.0016f;
					 }
					 else
					 {
						  driftS8 = -0.0018f;
					 }

				}

					leafS9.rotation().x += 1.5;

					leafS9.rotation().y += 0.25;
					leafS9.position().x+=driftS9;
					if (leafS9.position().y <= -3 ) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS9.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 // x is set to the whole number only, so leafS9 always respawns at -2, -1,
						 // 0 or 1.
						 leafS9.position().x = no;
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS9.position().y = i;
						 if(rand4.nextFloat() + no<0.5)
						 {
							 driftS9 = 0.0015f;
						 }
						 else
						 {
							  driftS9 = -0.0012f;
						 }

					}




					leafS10.rotation().x += 1.5;

					leafS10.rotation().y += 0.25;
					leafS10.position().x+=driftS10;
					if (leafS10.position().y <= -3 ) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS10.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 // Like leafS9, leafS10 respawns at a whole-number x and uses the 0.5
						 // drift threshold.
						 leafS10.position().x = no;
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS10.position().y = i;
						 if(rand4.nextFloat() + no<0.5)
						 {
							 driftS10 = 0.0014f;
						 }
						 else
						 {
							  driftS10 = -0.0019f;
						 }

					}

					leafS11.rotation().x += 2.5;

					leafS11.rotation().y += 0.15;
					leafS11.position().x+=driftS11;
					// Floor -4. This leaf, like leafS12 through leafS15, spins faster on x (2.5
					// per frame) and drifts +0.0012 or -0.0011.
					if (leafS11.position().y <= -4 ) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS11.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 leafS11.position().x = no + rand4.nextFloat();
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS11.position().y = i;
						 if(rand4.nextFloat() + no<0)
						 {
							 driftS11 = 0.0012f;
						 }
						 else
						 {
							  driftS11 = -0.0011f;
						 }

					}

					leafS12.rotation().x += 2.5;

					leafS12.rotation().y += 0.15;
					leafS12.position().x+=driftS12;
					// Floor -4, with the same spin and drift values as leafS11.
					if (leafS12.position().y <= -4 ) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS12.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 leafS12.position().x = no + rand4.nextFloat();
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS12.position().y = i;
						 if(rand4.nextFloat() + no<0)
						 {
							 driftS12 = 0.0012f;
						 }
						 else
						 {
							  driftS12 = -0.0011f;
						 }

					}

					leafS13.rotation().x += 2.5;

					leafS13.rotation().y += 0.15;
					leafS13.position().x+=driftS13;
					// Floor -4, with the same spin and drift values as leafS11.
					if (leafS13.position().y <= -4 ) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS13.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 leafS13.position().x = no + rand4.nextFloat();
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS13.position().y = i;
						 if(rand4.nextFloat() + no<0)
						 {
							 driftS13 = 0.0012f;
						 }
						 else
						 {
							  driftS13 = -0.0011f;
						 }

					}

					leafS14.rotation().x += 2.5;

					leafS14.rotation().y += 0.15;
					leafS14.position().x+=driftS14;
					// Floor -4, with the same spin and drift values as leafS11.
					if (leafS14.position().y <= -4 ) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS14.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 leafS14.position().x = no + rand4.nextFloat();
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS14.position().y = i;
						 if(rand4.nextFloat() + no<0)
						 {
							 driftS14 = 0.0012f;
						 }
						 else
						 {
							  driftS14 = -0.0011f;
						 }

					}
					leafS15.rotation().x += 2.5;

					leafS15.rotation().y += 0.15;
					leafS15.position().x+=driftS15;
					// Floor -4, with the same spin and drift values as leafS11. It is the last
					// leaf handled each frame.
					if (leafS15.position().y <= -4) {

						Random rand3 = new Random();

						 int no1 = rand3.nextInt(depthMax - depthMin + 1) + depthMin;
						 leafS15.position().z =  no1 +rand3.nextFloat() ;

						 Random rand4 = new Random();

						 int no=rand4.nextInt(xMax - xMin + 1) + xMin;


						 leafS15.position().x = no + rand4.nextFloat();
						 int i =yMin + new Random().nextInt(yMax - yMin + 1);
						 leafS15.position().y = i;
						 if(rand4.nextFloat() + no<0)
						 {
							 driftS15 = 0.0012f;
						 }
						 else
						 {
							  driftS15 = -0.0011f;
						 }

					}

		// Incremented once per updateScene call, after every leaf has moved.
		frameCount++;
	}

}
