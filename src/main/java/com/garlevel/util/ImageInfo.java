/*
 * Holds a Bitmap together with an integer reference count, starting null and zero.
 */
package com.garlevel.util;

import android.graphics.Bitmap;

class ImageInfo {
    Bitmap bitmap=null;
    int refCount=0;
}
