/*
 * Couples a String key with its GTInfo entry, both set once by the constructor.
 */
package com.garlevel.util;

class KeyPairGt {
	 String key;
	    GTInfo value;
	    
	    public KeyPairGt(String key, GTInfo value) {
			this.key = key;
			this.value = value;
		}
}
