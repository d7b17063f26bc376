/*
 * Holds a GTantra clip together with an integer reference count, starting null and zero.
 */
package com.garlevel.util;

import com.garlevel.gtantra.GTantra;

class GTInfo {
    GTantra gtantra=null;
    
    int refCount=0;
}
