package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelDataTest {
	// A shipped unit model and its walk load as the battle loads them; the feet (collision 0)
	// lie on the root part and follow the walk's bob. The capsule result asks for collision 1.
	@Test
	public void unitModelLoads() {
		aGlobal.setInstance(new aGlobal());
		aGlobal.getInstance().setContext(RuntimeEnvironment.getApplication());
		aModel m = new aModel();
		aModelAnimation a = new aModelAnimation();
		assertTrue(m.load("005_f.mamodel"));
		assertTrue(a.load("005_f00.maanim"));
		assertEquals(-1, a.getLength());
		assertTrue(a.getInterval() > 0);
		m.setAction(a, 4);
		aPoint p = new aPoint();
		m.getCollision(0).getData().transform(m, m.getCollision(0).getX(), m.getCollision(0).getY(), p);
		assertEquals(0, p.x);
		assertEquals(-6, p.y);
		m.getCollision(1);
	}
}
