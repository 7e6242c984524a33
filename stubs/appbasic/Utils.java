// Stand-in for the appbasic 3D engine's Utils (the real engine is not available).
package appbasic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils
{
	public static Bitmap makeBitmapFromResourceId(Context context, int id)
	{
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
