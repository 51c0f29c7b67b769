/*
 * Shows a GLSurfaceView with an OpenGL ES 2.0 context whose renderer only clears the surface to
 * opaque black. The renderer sets the clear color once the surface is created, matches the
 * viewport to the surface size on each change, and clears the color buffer on each frame. In
 * on-demand mode, frames are drawn only on creation, on resize or when a render is requested.
 */
package com.vallador.activity.personal.crm;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TestActivity extends NavigationActivity {


    private GLSurfaceView glview;

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.test_activity);
        glview = (GLSurfaceView) findViewById(R.id.glview);

        // GLSurfaceView requires the client version to be set before setRenderer is called.
        glview.setEGLContextClientVersion(2);

        glview.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
//                gl  : Graphics Library ,图形库
//                OpenGl ES:OpenGl的嵌入式设备版本
                GLES20.glClearColor(0f,0f,0f,1f);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0,0,width,height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
        // the render mode can only be set once a renderer exists
        glview.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }
}
