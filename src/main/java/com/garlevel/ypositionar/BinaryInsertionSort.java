/*
 * Keeps one shared static Vector of objects in ascending order of Y position, maintained by
 * binary-search insertion. binaryInsertion adds an object. addTOSortedPosition first removes the
 * object's existing entry, so an object that has moved is placed again. Callers read the ordered
 * list through getvSortedEmoticons.
 */
package com.garlevel.ypositionar;

import java.util.Vector;

public class BinaryInsertionSort {
    
    
    private static Vector vSortedEmoticons = new Vector();
  
    
    public static void binaryInsertion(IYPositionar iBaseCharacter) {
	
	if ( iBaseCharacter != null) {
	    int insertLoc = findInsertLocation(iBaseCharacter.getObjectPositionY());
	    addTOPosition(insertLoc, iBaseCharacter);
	}
    }
    
   
    public static void seeSortedArray() {
	int size = vSortedEmoticons.size();
	for (int i = 0; i < size; ++i) {
	    IYPositionar iBaseCharacter = (IYPositionar) vSortedEmoticons.elementAt(i);
	}
    }
    
    private static void addTOPosition(int index, IYPositionar iBaseCharacter) {
	int size = vSortedEmoticons.size();
	if (size <= index) {
	    vSortedEmoticons.addElement(iBaseCharacter);
	} else {
	    vSortedEmoticons.insertElementAt(iBaseCharacter, index);
	}
    }
    
    
    public static void addTOSortedPosition( IYPositionar iBaseCharacter ){
	
	if ( vSortedEmoticons.contains(iBaseCharacter) ){
	    int index = vSortedEmoticons.indexOf(iBaseCharacter);
	    vSortedEmoticons.removeElementAt(index);
	}
	
	int insertLoc = findInsertLocation(iBaseCharacter.getObjectPositionY());
	vSortedEmoticons.insertElementAt(iBaseCharacter, insertLoc);
	
    }
    

    /**
     * Returns an index at which inserting y keeps the order. A match returns its own index, and a
     * range narrowed to one element is compared against the element at low. For example, with Ys
     * 10, 20, 30 and y = 25: mid 1 gives low 2, then mid 2 finds 30 > 25 and returns 2.
     */
    private static int findInsertLocation(int y) {
	int low = 0, mid = 0;
	// high is an exclusive upper bound
	int high = vSortedEmoticons.size();
	
	while (low < high) {
	    mid = (low + high) >> 1;
	    if (y == ((IYPositionar) vSortedEmoticons.elementAt(mid)).getObjectPositionY()) {
		return mid;
	    } else if (high - low <= 1) {
		IYPositionar iBaseCharacterTemp = (IYPositionar) vSortedEmoticons.elementAt(low);
		if (iBaseCharacterTemp.getObjectPositionY() > y) {
		    return low;
		} else {
		    return high;
		}
	    } else if (y > ((IYPositionar) vSortedEmoticons.elementAt(mid)).getObjectPositionY()) {
		low = mid + 1;
	    } else {
		high = mid;
	    }
	}
	
	return high;
    }

   
    public static Vector getvSortedEmoticons() {
        return vSortedEmoticons;
    }

}
