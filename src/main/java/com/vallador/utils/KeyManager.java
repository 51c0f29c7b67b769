/*
 * Process-wide, string-keyed store of arbitrary objects, reached through a singleton created
 * lazily on first use.
 */
package com.vallador.utils;

import java.util.HashMap;

public class KeyManager {
	private HashMap<String, Object> mKeys = new HashMap<String, Object>();
	private KeyManager() {
	}

	public Object putKey(String key, Object val) {
		// Returns the value previously stored under the key, or null.
		return mKeys.put(key, val);
	}

	@SuppressWarnings("unchecked")
	public <T> T getKey(String key) {
		if (!mKeys.containsKey(key)) {
			return null;
		}
		// The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
		// assigns the result.
		return (T) mKeys.get(key);
	}
	
	public void clear(){
		mKeys.clear();
	}
	
	private static KeyManager singleInstance;

	public static KeyManager getInstance() {
		if (singleInstance == null) {
			singleInstance = new KeyManager();
		}
		return singleInstance;
	}
}
