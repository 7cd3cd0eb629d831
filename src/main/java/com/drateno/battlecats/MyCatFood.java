/*
 * Two static tables of the cat-food shop, matched by index, pair each store product id with its
 * display row.
 */
package com.drateno.battlecats;

// The cat-food shop products. Slot i: nekokan_product_id[i] and productInfo[i] =
// { slot number (the buyaa argument), title, price, description, note, cat food added }.
public class MyCatFood {
	/**
	 * Twelve ids, one per slot; a new product needs its row at the same index in productInfo.
	 */
	static String[] nekokan_product_id = {
		"catfood00", "catfood01", "catfood02", "catfood03", "catfood04", "catfood05",
		"catfood06", "catfood07", "catfood08", "catfood09", "catfood10", "catfood11",
	};

	/**
	 * Every field is text, numbers included; a zero in the last column marks packs whose described
	 * contents are XP or items rather than cat food.
	 */
	static String[][] productInfo = {
		{ "0", "Starter pack", "18", "123 cat food, 34500 XP, tickets and items", "once", "123" },
		{ "1", "Big pack", "30", "345 cat food, 66666 XP, tickets and items", "once", "345" },
		{ "2", "40 cat food", "6", "40 cat food", "once", "40" },
		{ "3", "Item pack", "6", "battle items", "once", "0" },
		{ "4", "20 cat food", "2", "20 cat food", "double on first buy", "20" },
		{ "5", "44 cat food", "4", "44 cat food", "double on first buy", "44" },
		{ "6", "96 cat food", "8", "96 cat food", "double on first buy", "96" },
		{ "7", "156 cat food", "12", "156 cat food", "double on first buy", "156" },
		{ "8", "XP pack S", "2", "20000 XP", "double on first buy", "0" },
		{ "9", "XP pack M", "6", "69000 XP", "double on first buy", "0" },
		{ "10", "XP pack L", "20", "252000 XP", "double on first buy", "0" },
		{ "11", "Item pack", "6", "battle items", "", "0" },
	};
}
