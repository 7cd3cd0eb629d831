package com.drateno.library.basic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class aModelTest
{
	Context _context;

	@Before
	public void setUp()
	{
		_context = RuntimeEnvironment.getApplication();
		aGlobal.setInstance(new aGlobal());
		aGlobal.getInstance().setContext(_context);
		aTextureList.createInstance();
	}

	void write(String name, String text) throws Exception
	{
		FileWriter w = new FileWriter(new File(_context.getExternalFilesDir(null), name));
		w.write(text);
		w.close();
	}

	@Test
	public void collisionFollowsPose() throws Exception
	{
		// root (no image) and a child 10 px right of it holding collision 0 at (5, 0)
		write("t.mamodel", "100\n2\n-1,-1,0,-1,0,0,0,0,100,100,0,255\n0,0,0,0,10,0,2,3,100,100,0,255\n1\n1,5,0\n");
		// frame 5 of 10: child angle 0 -> 180 gives 90, root x 0 -> 40 gives 20
		write("t.maanim", "10,10\n2\n1,7,2\n0,0\n10,180\n0,1,2\n0,0\n10,40\n");
		aModel m = new aModel();
		aModelAnimation a = new aModelAnimation();
		assertEquals(true, m.load("t.mamodel"));
		assertEquals(true, a.load("t.maanim"));
		assertEquals(false, m.load("none.mamodel"));
		assertEquals(10, a.getLength());
		assertEquals(10, a.getInterval());
		assertEquals(100, m.getScaleUnit());
		aPoint p = new aPoint();
		m.setAction();
		m.getCollision(0).getData().transform(m, m.getCollision(0).getX(), m.getCollision(0).getY(), p);
		assertEquals(15, p.x);
		assertEquals(0, p.y);
		m.setAction(a, 5);
		m.getCollision(0).getData().transform(m, m.getCollision(0).getX(), m.getCollision(0).getY(), p);
		assertEquals(30, p.x);
		assertEquals(5, p.y);
		m.getData().setScale(200, 200);
		m.getCollision(0).getData().transform(m, m.getCollision(0).getX(), m.getCollision(0).getY(), p);
		assertEquals(40, p.x);
		assertEquals(10, p.y);
	}

	@Test
	public void imgcutFillsRects() throws Exception
	{
		// the imgcut is found in the external files dir when DOWNLOADER2_ENABLE is set; no image
		// is given, so only the cut list is checked
		aSettings.setInstance(new aSettings() {});
		aSettings.getInstance().DOWNLOADER2_ENABLE = true;
		write("t.imgcut", "[imgcut]\n0\nt.png\n2\n0,0,16,8\n16,0,4,4\n");
		aTexture t = new aTexture();
		t.loadToMemory("t.png", "t.imgcut");
		assertEquals(2, t.getRectCount());
		assertEquals(16, t.getRect(1).x);
		assertEquals(4, t.getRect(1).height);
		assertEquals(8, t.getRect(0).height);
	}

	@Test
	public void textureFromFirstDownloader() throws Exception
	{
		// with the first downloader on, an image in no pack or drawable is read from the files dir
		aSettings.setInstance(new aSettings() {});
		aSettings.getInstance().DOWNLOADER_ENABLE = true;
		aResourceManager.setInstance(new aResourceManager());
		Files.copy(new File("src/main/files/000_a.png").toPath(), new File(_context.getExternalFilesDir(null), "dl.png").toPath());
		assertEquals(true, new aTexture().loadToMemory("dl.png", null));
		assertEquals(false, new aTexture().loadToMemory("none.png", null));
	}
}
