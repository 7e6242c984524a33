package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow refers to this class, which android-all 35 lacks.
 */
public final class WallpaperDescription {
}
