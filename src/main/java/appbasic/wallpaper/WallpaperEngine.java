/*
 * Connects a live-wallpaper engine to a BaseRenderer. The constructor installs ContextFactory and
 * an RgbConfigChooser, registers the renderer and asks for continuous rendering. Later callbacks
 * pass taps, scroll offsets and the preview flag to that renderer. Raw touch events instead update
 * static fields in WallpaperSettings.
 */
package appbasic.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import appbasic.core.BaseRenderer;
import appbasic.net.rbgrn.opengl.i;

import com.midevex.photonamelivewallpaper.WallpaperSettings;

public final class WallpaperEngine extends i {
	
	private BaseRenderer sceneHandler;
	final WallpaperTemplate owner;

	public WallpaperEngine(WallpaperTemplate owner,Context context,BaseRenderer sceneHandler) {
		super(owner);
		this.owner=owner;
		
		super.setEGLContextFactory(new ContextFactory());
		// Asks for exactly 5-6-5 colour with no alpha, a depth buffer of at least 16 bits and any
		// stencil size.
		super.setEGLConfigChooser(new RgbConfigChooser(5,6,5,0,16,0));
		
		setRenderer(sceneHandler);
		this.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		this.sceneHandler=sceneHandler;
	}	
	
	@Override
	public final Bundle onCommand(final String action, final int x, final int y,
			final int z, final Bundle extras, final boolean resultRequested) {
		// Only the tap command reaches the renderer, but every command still goes to the
		// superclass, and its Bundle is the one returned.
		if (WallpaperManager.COMMAND_TAP.equals(action))
		{
			sceneHandler.onTouchUp(x, y);
		}
		
		return super.onCommand(action, x, y, z, extras, resultRequested);
	}

	@Override
	public final void onCreate(final SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// Touch events are enabled here so that onTouchEvent below receives motion events.
		setTouchEventsEnabled(true);
		sceneHandler.setmIsPreview(isPreview());
	}

	@Override
	public final void onOffsetsChanged(float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		sceneHandler.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
	}

	@Override
    public final void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The down position is stored in touchX/touchY; isTouching stays true through moves
        // and is cleared on up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            WallpaperSettings.touchX = event.getX();
            WallpaperSettings.touchY = event.getY();
            WallpaperSettings.isTouching = true;
        Log.e("tester","xxxxx" +WallpaperSettings.touchX+"yyyy"+WallpaperSettings.touchY);
        }
        // getAction is compared without masking, so multi-pointer actions such as a second finger
        // going down match none of these branches.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            WallpaperSettings.isTouching = true;
        }
        
        if (event.getAction() == MotionEvent.ACTION_UP) {
            WallpaperSettings.isTouching = false;
        }
    }
    
}
