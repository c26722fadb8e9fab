package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * its method signatures, and android-all 15 lacks it, so WallpaperManager could not load on sdk 35.
 */
public final class WallpaperDescription {
}
