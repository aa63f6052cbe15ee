package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics hit builders, under their shrunk names.
 */
public class f {

	/** A screen-view hit; a() builds its map. */
	public static class c {
		public Map<String, String> a() {
			Map<String, String> hit = new HashMap<String, String>();
			hit.put("type", "screenview");
			return hit;
		}
	}
}
