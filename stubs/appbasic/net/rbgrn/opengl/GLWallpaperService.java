// Stand-in for the GL wallpaper service library (not available): a WallpaperService whose engines are
// appbasic.net.rbgrn.opengl.i.
package appbasic.net.rbgrn.opengl;

import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService
{
}
