/*
 * Text that stays pinned to anchorX for RIGHT or CENTER alignment: the constructor and every
 * a(String) move it by its E. While interactive, touches start r entries: 1.0 to 1.3 on press,
 * back to 1.0 on a drift past 20 px, and one with a ResetCallback on release.
 */
package net.misavio.text;

import org.andengine.c.a.r;
import org.andengine.c.g.b_2;
import org.andengine.e.a_2;

/*
 * Text that scales up while pressed
 * It keeps its right or centre alignment when the text changes
 */
public final class PressableText extends b_2 {


    private boolean pressed;
    private boolean interactive;

    private a_2 alignment=null;

    // position the alignment is anchored to
    private float anchorX=0,anchorY=0;
    private float downX,downY;
    public PressableText(float x, float y, org.andengine.opengl.a.a_2 font, String text, a_2 align, org.andengine.opengl.d.e vbom) {
        super(x, y, font, text, vbom);
        anchorX=x;anchorY=y;
        alignment=align;
        // With anchorX 200 and E 60, RIGHT places it at 140 and CENTER at 170.
        if(alignment==a_2.RIGHT) d(anchorX-E,anchorY);
        if(alignment==a_2.CENTER) d(anchorX-E/2,anchorY);
    }

    protected static void resetState() {};

    public final void a(String text) {
        // super runs first so that E already reflects the new text when the position is worked out
        // again.
        super.a(text);
        if(alignment==a_2.RIGHT) d(anchorX-E,anchorY);
        if(alignment==a_2.CENTER) d(anchorX-E/2,anchorY);
    }
    @Override
    public final boolean a(org.andengine.input.a.a_2 touchEvent) {
        if(interactive) {
            if (touchEvent.f()) {
                pressed = true;
                downX = touchEvent.b();
                downY = touchEvent.c();
                this.a(new r(0.1f, 1.0f, 1.3f));
            } else if (touchEvent.g()) {
                if (pressed) this.a(new r(new ResetCallback(this)));
            } else if (touchEvent.h()) {
                // moving away from the press point cancels it
                if (Math.abs(downX - touchEvent.b()) > 20.0f || Math.abs(downY - touchEvent.c()) > 20.0f) {
                    if (pressed) {
                        pressed = false;
                    }
                    // This runs on every move past 20 px, whether or not pressed is still set, and
                    // starts from the current C().
                    this.a(new r(0.1f, C(), 1.0f));
                }
            }
        }
        return true;
    }

    @Override
    public final void i_() {
        this.g(1.0f);this.a(1,1,1);
        J();
    }
}
