package com.lorlavan.socxo.utility;

import com.lorlavan.coremodule.model.SocialMediaExpiryModel;

import java.util.ArrayList;

public class ResourceStack  {


    private static ArrayList<SocialMediaExpiryModel> mStack;

    /**
     * mStack is static but created here. The eager singleton field below runs this once when the
     * class loads, so the static methods always see a non-null list.
     */
    private ResourceStack() {
        mStack = new ArrayList<>();
    }

    private static ResourceStack singleton = new ResourceStack();

    /* A static method to get the instance */
    public static ResourceStack getInstance() {
        return singleton;
    }

    /* Method to push object into the stack */
    public void push(SocialMediaExpiryModel object) {
        mStack.add(object);
    }

    /* Method to return all the elements in the stack */
    public static ArrayList<SocialMediaExpiryModel> popAll() {
        return mStack;
    }

    public static int getStackSize(){
        return mStack.size();
    }

    /* Method to return the element at the top of the stack */
    public static SocialMediaExpiryModel pop() {return mStack.get(mStack.size() - 1);}

    public static void removeTop() {
        if (mStack.size() - 1 >= 0)
            mStack.remove(mStack.size() - 1);
    }

}
