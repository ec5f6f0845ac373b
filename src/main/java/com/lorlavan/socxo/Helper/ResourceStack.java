/*
 * Keeps one shared last-in-first-out list of arbitrary objects in a static ArrayList, created when
 * the singleton is built. Callers add through getInstance().push(). They read the top with pop(),
 * which leaves the element in place, and discard it with removeTop().
 */
package com.lorlavan.socxo.Helper;

import java.util.ArrayList;

/**
 * Description: ResourceStack is a simple LIFO data Structure implemented using an ArrayList
 * 
 */
public class ResourceStack {

    private static ArrayList<Object> mStack;
    private static ResourceStack    singleton    =    new ResourceStack( );

    @SuppressWarnings("unchecked")
    private ResourceStack() {
        mStack  = new ArrayList<>();
    }

    public static ResourceStack getInstance() {
        return singleton;
    }

    public  static ArrayList<Object>    popAll(){
        // Returns the backing list itself, so any change the caller makes also changes the stack.
        return mStack;
    }

    public  static   int getStackSize(){
        return mStack.size();
    }

    public static Object pop() {
        // On an empty stack the index is -1, so get throws an IndexOutOfBoundsException.
        return mStack.get(mStack.size()-1);
    }

    public static void removeTop(){
        // The size guard makes removal on an empty stack do nothing.
        if ((mStack.size()-1)>=0)
            mStack.remove(mStack.size()-1);
    }

    public void push(Object aContext) {
        mStack.add(aContext);
    }

}
