/*
 * Completion handler given to an r on release. Its only action is to call the static
 * PressableText.resetState, whose body is empty.
 */
package net.misavio.text;

/*
 * Reset pressable text state
 */
final class ResetCallback implements org.andengine.c.a.h {
    final PressableText owner;

    ResetCallback(PressableText owner) {
        this.owner=owner;
    }

    @Override
    public final void a(Object pTag) {
    }

    @Override
    public final void a(org.andengine.e.i.g pPhysicsHandler,Object pTag) {
        PressableText.resetState();
    }
}
