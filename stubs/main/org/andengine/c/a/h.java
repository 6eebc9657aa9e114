// Stand-in for AndEngine's IEntityModifierListener, written from the callers: a(Object) when a modifier
// starts, a(IModifier, Object) when it finishes, Object being the entity it ran on.
package org.andengine.c.a;

public interface h extends org.andengine.e.i.i {
}
