package com.drateno.forgamelib;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f020053;
		public static final int yodo1_4_game_logo_replaceyodo1_test = 0x7f020059;
		public static final int drateno_logo = 0x7f02005c;
		public static final int drateno_logo_custom = 0x7f02005d;
	}
}
