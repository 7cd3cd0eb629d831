/*
 * Tests the byte and text streams. aFileStream writes typed values with an MD5 digest and reads
 * them back, and a save with one altered byte fails the check. aTextMemoryStream reads missing CSV
 * or TSV columns as 0 or "". aResourceTextFileStream reads a file through a registered list and
 * pack pair. setUp gives each test a fresh aGlobal on the app context and a fresh
 * aResourceManager.
 */
package com.drateno.library.basic.io;

import static org.junit.Assert.*;

import android.content.Context;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aResourceManager;
import com.drateno.library.basic.aUtilityBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreamTest
{
	Context ctx;

	@Before
	public void setUp()
	{
		ctx = RuntimeEnvironment.getApplication();
		aGlobal.setInstance(new aGlobal());
		aGlobal.getInstance().setContext(ctx);
		aResourceManager.setInstance(new aResourceManager());
	}

	@Test
	public void saveWithMD5ReadsBackAndTamperedFileIsRefused() throws Exception
	{
		aFileStream w = new aFileStream();
		assertTrue(w.openWrite("T_SAVE"));
		// enableMD5 comes right after opening and before any value, both when writing and when
		// reading, so the digest covers every value written.
		w.enableMD5();
		w.write(33);
		w.write(-5L);
		w.write(1.5f);
		w.write(2.25);
		w.write(true);
		w.write("\u732b cat");
		w.close();

		aFileStream r = new aFileStream();
		assertTrue(r.openRead("T_SAVE"));
		r.enableMD5();
		assertTrue(r.verifyMD5());
		assertEquals(33, r.readInt());
		assertEquals(-5L, r.readLong());
		assertEquals(1.5f, r.readFloat(), 0);
		assertEquals(2.25, r.readDouble(), 0);
		assertTrue(r.readBoolean());
		assertEquals("\u732b cat", r.readString());
		assertEquals(0, r.readInt()); // the digest is not data
		r.close();

		File f = new File(ctx.getFilesDir(), "T_SAVE");
		byte[] d = Files.readAllBytes(f.toPath());
		// Flipping one bit of the first stored byte changes the content, so verifyMD5 on the
		// reopened file returns false.
		d[0] ^= 1;
		Files.write(f.toPath(), d);
		assertTrue(r.openRead("T_SAVE"));
		r.enableMD5();
		assertFalse(r.verifyMD5());
		r.close();
	}

	@Test
	public void shortLinesGiveZeroAndEmpty()
	{
		aTextMemoryStream s = new aTextMemoryStream();
		assertTrue(s.openRead("a,7\nb\n".getBytes(aStream.UTF8)));
		s.readCSVLine();
		assertEquals("a", s.getString(0));
		assertEquals(7, s.getInt(1));
		// Line "b" has only column 0, so column 1 reads as 0 and "". Once the lines run out,
		// readCSVLine returns null and even column 0 is "".
		s.readCSVLine();
		assertEquals(0, s.getInt(1));
		assertEquals("", s.getString(1));
		assertNull(s.readCSVLine());
		assertEquals("", s.getString(0));

		assertTrue(s.openRead("x\t5\n".getBytes(aStream.UTF8)));
		assertNotNull(s.readTSVLine());
		assertEquals(5, s.getInt(1));
		assertNull(s.readTSVLine());
		assertEquals(0, s.getInt(1));
		s.close();
	}

	@Test
	public void fileIsReadFromRegisteredPack() throws Exception
	{
		File dir = ctx.getExternalFilesDir(null);
		byte[] a = "skip,me\n".getBytes(aStream.UTF8), b = "pack,42\n".getBytes(aStream.UTF8);
		// The list gives a count and then name,offset,length. Both lines are 8 bytes, so
		// packtest.csv is at offset 8 with length 8 in the pack. The list is stored encrypted with
		// md5("pack") as the key.
		String list = "2\nskip.csv,0," + a.length + "\npacktest.csv," + a.length + "," + b.length + "\n";
		Files.write(new File(dir, "testlocal1.list").toPath(), aUtilityBase.encrypt2(aUtilityBase.md5("pack"), list.getBytes(aStream.UTF8)));
		ByteArrayOutputStream pack = new ByteArrayOutputStream();
		pack.write(a);
		pack.write(b);
		Files.write(new File(dir, "testlocal2.jpg").toPath(), pack.toByteArray());

		aPackFile.getInstance().addFile("testlocal1.list", "testlocal2.jpg");
		aResourceTextFileStream s = new aResourceTextFileStream();
		assertTrue(s.openRead("packtest.csv"));
		s.readCSVLine();
		assertEquals("pack", s.getString(0));
		assertEquals(42, s.getInt(1));
		s.close();
		// A name that the registered list does not hold gives false.
		assertFalse(s.openRead("missing.csv"));
	}
}
