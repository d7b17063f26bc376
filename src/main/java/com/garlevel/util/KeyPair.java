/*
 * Couples a String key with its ImageInfo entry, both set once by the constructor.
 */
package com.garlevel.util;

class KeyPair {
    String key;
    ImageInfo value;
    
    public KeyPair(String key, ImageInfo value) {
		this.key = key;
		this.value = value;
	}
}
