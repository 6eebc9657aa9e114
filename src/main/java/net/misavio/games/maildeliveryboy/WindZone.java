/*
 * Drives the wind inside a zone: the direction picks HorizontalWindFactory or VerticalWindFactory,
 * which goes to the superclass with a RandomSpawnPlacer, and the constructor builds windEffect
 * from the matching texture, 31 for LEFT or RIGHT and 32 for UP or DOWN. addWindPoint adds spawn
 * positions to that placer, and the two overridden hooks hand each component and the draw call to
 * windEffect.
 */
package net.misavio.games.maildeliveryboy;

import com.badlogic.gdx.math.Vector2;

import org.andengine.b.a.b;
import org.andengine.c.d_2;
import org.andengine.e.b.b.a;

public final class WindZone extends org.andengine.c.b.b_2 {
	
	public WindZone( float pX , float pY , final a pDirection , final GameTextures mGameTextures , final org.andengine.opengl.d.e
	                                                                                                      pVBO ) {
		// createFactory is static because it runs inside the super call, before any field of this
		// object is set.
		super( pX , pY , createFactory(pDirection , mGameTextures , pVBO) , new RandomSpawnPlacer(pDirection) );
		org.andengine.opengl.c.a_2 textureRegion;
		switch( pDirection ) {
			case LEFT :
			case RIGHT :
				// horizontal wind tile
				textureRegion =
						mGameTextures.getTexture(31).a();
				break;
			case UP :
			case DOWN :
				// vertical wind tile
				textureRegion = mGameTextures.getTexture(32).a();
				break;
			default :
				throw new org.andengine.e.g.a("Wind texture failure");
		} // switch
		windEffect = new org.andengine.c.f.a.c(textureRegion , pVBO);
		direction = pDirection;
	} // WindZone

	protected org.andengine.c.f.a.a_2 windEffect;
	protected final a direction;
	
	
	/**
	 * Its cases must match the constructor's switch so the spawned tiles and windEffect share a
	 * texture.
	 */
	private static d_2 createFactory( final a pDirection , final GameTextures pGameTextures , org.andengine.opengl.d.e pVBO) {
		final d_2 factory;
		switch( pDirection ) {
			case LEFT :
			case RIGHT :
				factory = new HorizontalWindFactory(pGameTextures , pVBO);
				break;
			case UP :
			case DOWN :
				factory = new VerticalWindFactory(pGameTextures , pVBO);
				break;
			default :
				throw new RuntimeException("Invalid direction" + pDirection.toString());
		} // switch
		return factory;
	}//createFactory
	
	public final a getDirection() {
		return direction;
	}//getDirection

	public final void addWindPoint( float pX , float pY ) {
		final RandomSpawnPlacer spawner = (RandomSpawnPlacer)b();
		// The stored point is offset by r and s_2: with r 100 and s_2 50, a call with (150, 80)
		// stores (50, 30).
		pX -= r;
		pY -= s_2;
		spawner.spawnPoints.add(new Vector2(pX , pY));
	} // addWindPoint

	// updates the wind effect for a component
	@Override
	protected final void a( final org.andengine.c.b.a_2 pComponent ) {
		windEffect.c(pComponent.a());
	}

	// draws the wind effect
	@Override
	protected final void b( final org.andengine.opengl.util.f pGLState , final b pRenderer ) {
		windEffect.a(pGLState , pRenderer);
	}
} // WindZone
