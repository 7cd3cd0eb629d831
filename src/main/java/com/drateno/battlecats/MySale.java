package com.drateno.battlecats;

import com.drateno.library.basic.io.aStream;

import java.util.Hashtable;
import java.util.Map;

/**
 * Bonus state per server event number. The bonus flag of an every-day item is the grants left for
 * the server day; other items use 1 = available, 2 = used. The free flag blocks a second grant
 * until the local day rolls over.
 */
public class MySale {
	// event number -> { bonus flag, free flag (0/1) }
	Hashtable<Integer, int[]> _bonus = new Hashtable<>();

	int[] entry(int event) {
		int[] e = _bonus.get(event);
		if (e == null) {
			e = new int[2];
			_bonus.put(event, e);
		}
		return e;
	}

	public void initBonusHash() {
		_bonus.clear();
	}

	// Save format: count, then per event: int event, int bonus flag, boolean free flag.
	public void loadBonusHash(aStream stream) {
		_bonus.clear();
		int count = stream.readInt();
		for (int i = 0; i < count; i++) {
			int event = stream.readInt();
			int bonus = stream.readInt();
			_bonus.put(event, new int[] { bonus, stream.readBoolean() ? 1 : 0 });
		}
	}

	public void saveBonusHash(aStream stream) {
		stream.write(_bonus.size());
		for (Map.Entry<Integer, int[]> e : _bonus.entrySet()) {
			stream.write(e.getKey().intValue());
			stream.write(e.getValue()[0]);
			stream.write(e.getValue()[1] != 0);
		}
	}

	// A new server day: every-day items get one grant again, unused items become available.
	public void updateBonusFlag() {
		ServerDataManager manager = ServerDataManager.getInstance();
		for (int i = 0; i < manager.getItemDataCount(); i++) {
			ServerItemData item = manager.getItemData(i);
			if (item.getEveryDayFlag() || getBonusFlag(item.getEventNumber()) == 0) setBonusFlag(item.getEventNumber(), 1);
		}
	}

	public int getBonusFlag(int event) {
		return entry(event)[0];
	}

	public void setBonusFlag(int event, int value) {
		entry(event)[0] = value;
	}

	public boolean getFreeFlag(int event) {
		return entry(event)[1] != 0;
	}

	public void setFreeFlag(int event, boolean flag) {
		entry(event)[1] = flag ? 1 : 0;
	}
}
