/*
 * Wraps a scene object. Size, colour, hit tests, updates and touch-area checks are passed through
 * to it. A touch starts pressIn on it, and a touch-up starts pressOut; after that the release
 * Runnable is posted to engine. pressed links the two halves, so a release only acts after a press
 * this object has seen.
 */
package net.misavio.text;

import java.util.ArrayList;

import org.andengine.c.a.n;
import org.andengine.c.a.q;
import org.andengine.c.a.r;
import org.andengine.c.a.v;
import org.andengine.c.c_2;
import org.andengine.c.e_2;
import org.andengine.input.a.a_2;

/*
 * Functional button to scale scene graph
 */
public final class PressScaleButton extends org.andengine.c.e.c implements org.andengine.c.a.h {

    private final org.andengine.c.d.e engine;
    private final org.andengine.c.e.c scene;
    private final Runnable releaseAction;

    private boolean enabled;
    private boolean pressed;

    private final float threshold=0.1f;

    private n pressIn;
    private n pressOut;

    public PressScaleButton(org.andengine.c.d.e engine, org.andengine.c.e.c scene, Runnable onReleaseTask) {
        super(0,0,0,0,null);
        this.engine=engine;
        this.scene=scene;
        this.releaseAction=onReleaseTask;
        this.enabled=true;
        this.pressed=false;
        this.c(scene);

        // pressOut takes the same arguments as pressIn in reverse order, so the release runs from
        // 1.3 back to 1.0 and from 10 back to 0.
        this.pressIn=new n(new q(0,10),new r(0.1f,1.0f,1.3f),new v(0,10));
        this.pressOut=new n(new q(10,0),new r(0.1f,1.3f,1.0f),new v(10,0));
    }

    public final void setEnabled(boolean e) { this.enabled=e; }

    @Override
    public final boolean a(org.andengine.c.e.b pTouchArea) { return scene.a(pTouchArea); }
    @Override
    public final boolean a(a_2 pSceneTouchEvent) {
        if(enabled) {
            if (pSceneTouchEvent.f()) {
                pressed = true;
                pressIn.c();scene.a(pressIn);
            }
            else if(pSceneTouchEvent.g()) {
                // capture trigger of button up
                if(pressed) {
                    pressed=false;
                    scene.J();
                    // pressOut.a(this) is paired with pressOut.b(this) in a(g, Object) below,
                    // which also posts releaseAction through engine.a.
                    pressOut.c();pressOut.a(this);
                    scene.a(pressOut);
                }
            }
        }
        // True is returned whether or not the button is enabled, so every touch counts as handled
        // here.
        return true;
    }
    @Override
    public final void a(float red, float green, float blue) { scene.a(red, green, blue); }

    @Override
    protected final void g_() {
    }
    @Override
    public final org.andengine.opengl.d.c h_() { return scene.h_(); }
    @Override
    public final float j_() {return scene.j_();}
    @Override
    public final float k_() {return scene.k_();}
    @Override
    public final float l_() {return scene.l_();}
    @Override
    public final float m_() {return scene.m_();}
    @Override
    public final void c_(float pSecondsElapsed) { scene.c_(pSecondsElapsed); }
    @Override
    public final boolean c(float pX, float pY) { return scene.c(pX, pY); }

    @Override
    public final void a(Object pTag) {

    }

    @Override
    public final void a(org.andengine.e.i.g pPhysicsHandler, Object pTag) {
        // releaseAction may be null, in which case only pressOut.b(this) runs.
        pressOut.b(this);
        if(releaseAction!=null) {
            engine.a(releaseAction);
        }
    }

    /**
     * Works like the touch-up path except that pressOut.a(this) is not called. It does nothing
     * unless a press is pending.
     */
    public final void releasePress() {
        if(pressed) {
            pressed = false;
            scene.J();
            pressOut.c();
            scene.a(pressOut);
        }
    }

    @Override
    protected final void b(org.andengine.opengl.util.f glState, org.andengine.b.a.b pCamera) {
        glState.f();
        this.a(glState);

        ArrayList childrenList = this.p;
        // Children are drawn only when p is non-null and k_2 is set. When m is set, e_2.a().a(p)
        // runs first.
        if (childrenList != null && this.k_2) {
            if (this.m)
                e_2.a().a(this.p);

            final int childCount = childrenList.size();
            int i = 0;

            for (; i < childCount; i++) {
                c_2 child = (c_2) childrenList.get(i);
                // The first loop stops at the first child with y() >= 0, and the second resumes at
                // that same index. So each child is drawn once, in list order.
                if (child.y() >= 0)
                    break;
                child.a(glState, pCamera);
            }
            for (; i < childCount; i++) {
                c_2 child = (c_2) childrenList.get(i);
                child.a(glState, pCamera);
            }
        }

        glState.g();
    }
}
