/*
 * Checks that ServerDataManager finds no present items on a fresh start. It then writes s.dat with
 * an MD5 check, holding a JSON item list encrypted by encrypt2 under the md5 of a fixed word.
 * After a reload it checks that each item's event, item, unit, everyday flag, title, message lines
 * and active window come back.
 */
package com.drateno.battlecats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerDataManagerTest {
	@Test
	public void itemsFromSDatWrittenLikeMyAdDelegate() throws Exception {
		aGlobal.setInstance(new aGlobal());
		aGlobal.getInstance().setContext(RuntimeEnvironment.getApplication());
		ServerDataManager.setInstance(new ServerDataManager());

		ServerDataManager.getInstance().load();
		assertEquals(0, ServerDataManager.getInstance().getItemDataCount());

		String json = "[{\"event\":1,\"item\":200,\"unit\":40,\"everyday\":true,\"start\":1000,\"end\":2000,\"title\":\"Gift\",\"message\":\"a\\nb\"},{\"event\":3,\"item\":300,\"start\":0,\"end\":1}]";
		aFileStream stream = new aFileStream();
		// The stream's MD5 check is switched on before the write, so the check covers the
		// encrypted bytes that load reads back.
		stream.openWrite("s.dat"); stream.enableMD5("0");
		stream.write(aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"), json.getBytes("UTF-8"))); stream.close();
		ServerDataManager.getInstance().load();

		assertEquals(2, ServerDataManager.getInstance().getItemDataCount());
		ServerItemData item = ServerDataManager.getInstance().getItemData(0);
		assertEquals(1, item.getEventNumber());
		assertEquals(200, item.getItemNumber());
		assertEquals(40, item.getItemUnit());
		assertTrue(item.getEveryDayFlag());
		assertEquals("Gift", item.getTitle());
		// The escaped newline in the JSON message splits it into two lines.
		assertArrayEquals(new String[] { "a", "b" }, item.getMessageArray());
		// The window includes start and excludes end: 1000 is active and 2000 is not.
		assertTrue(item.isActive(1000));
		assertFalse(item.isActive(2000));
		// The second item has no message key, so getMessage gives null.
		assertEquals(null, ServerDataManager.getInstance().getItemData(1).getMessage());
	}
}
