/*
 * Drives the OpenGL render loop for the app's GLSurfaceView. On surface creation it hands the GL
 * object to aGlobal, sets the logical view size once from the view's real size, initializes
 * aGraphics and remakes every registered texture, since a new surface needs its textures rebuilt.
 * Each frame then runs the app's onProcess while the app is active.
 */
package com.drateno.battlecats;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aTextureList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MyRenderer implements GLSurfaceView.Renderer
{
    MyRenderer(Context context)
    {
    }
    
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
        aGlobal.getInstance().setGL(gl);
        // The size is set only while the view width is still 0, so a recreated surface keeps the
        // first size.
        if(aGlobal.getInstance().getViewWidth() == 0)
        {
            if(aSettings.getInstance().LANDSCAPE_MODE == false)
            {
                // scale the view width to a 640 high screen, clamped to 960..1136
                int wi,hi;
                wi= ((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth();
                hi=((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight();
                // A 1920x1080 view gives 1920*640/1080 = 1137, which is clamped to 1136; a
                // 1080x1920 view gives 360, which is raised to 960.
                wi = wi*640/hi;
                if(wi<960)
                    wi=960;
                else if(1136<wi)
                    wi=1136;
                // The logical size comes first and the real pixel size second.
                aGlobal.getInstance().setSize(wi, 640, ((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth(), ((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight());
            }
            else
            {
                int wi,hi;
                wi= ((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth();
                hi=((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight();
                wi = wi*640/hi;
                if(wi<960)
                    wi=960;
                else if(1136<wi)
                    wi=1136;
                aGlobal.getInstance().setSize(wi, 640, ((MyActivity)aGlobal.getInstance().getContext()).glview.getWidth(), ((MyActivity)aGlobal.getInstance().getContext()).glview.getHeight());

            }
        }
        aGraphics.getInstance().init();
        // Null entries in the texture list are skipped.
        for(aTexture texture : aTextureList.getInstance().getList())
        {
            if(texture != null)
            {
                texture.remake();
            }
        }
    }
    
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) 
    {
    }

    @Override
    public void onDrawFrame(GL10 gl) 
    {
        // A frame does nothing while the app reports itself inactive.
        if(AppAccessor.getApp().isActive())
        {
            AppAccessor.getApp().onProcess(gl);
        }
    }
    
}
