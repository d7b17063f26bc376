/*
 * Supplies the Y coordinate by which BinaryInsertionSort orders objects.
 */
package com.garlevel.ypositionar;

public interface IYPositionar {
    
    public int getObjectPositionY();
    
}
