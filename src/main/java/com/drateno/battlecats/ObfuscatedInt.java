package com.drateno.battlecats;

import java.util.Random;

// An int kept XOR-ed with a key of its own, so the plain number is not in memory.
public class ObfuscatedInt {
	int _key = new Random().nextInt();
	int _value = _key;

	public int get() {
		return _value ^ _key;
	}

	public void set(int value) {
		_value = value ^ _key;
	}

	public void add(int value) {
		set(get() + value);
	}

	public void sub(int value) {
		set(get() - value);
	}
}
