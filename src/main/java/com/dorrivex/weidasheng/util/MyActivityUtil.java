/*
 * Gathers navigation helpers for one BaseActivity: fragment transactions on its support
 * FragmentManager, starting activities, passing objects between screens, returning results, stack
 * control through MyApp, and showing or hiding the soft keyboard. Objects go to the next activity
 * as sticky EventBus events posted just before the start call, and the receiver reads them back by
 * class with getObject. Results go the other way through stackBackWithObject, which puts a
 * Serializable extra in the result intent and finishes the activity.
 */
package com.dorrivex.weidasheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorrivex.weidasheng.BaseActivity;
import com.dorrivex.weidasheng.MyApp;
import com.dorrivex.weidasheng.R;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyActivityUtil {
    /**
     * Taken once from the activity in the constructor and used by every fragment transaction.
     */
    FragmentManager fm;
    BaseActivity baseActivity;

    public MyActivityUtil(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
        fm = baseActivity.getSupportFragmentManager();
    }

    /***********************
     * Fragment Transactions
     ***********************/

    protected void addFragment(Fragment fragment) {
        // Adds into R.id.fragment_container without a back-stack entry, tagged with the fragment's
        // current tag. A fragment that has not been added yet has no tag, so null is passed.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, fragment, fragment.getTag());
        ft.commit();
    }

    protected void addFragment(Fragment fragment, int id) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(id, fragment, fragment.getTag());
        ft.commit();
    }

    protected void addFragmentToStack(Fragment fragment) {
        // The add goes on the back stack, so pressing back undoes it; the entry is named with the
        // fragment's tag.
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.fragment_container, fragment);
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    protected void addFragmentToStack(Fragment fragment, int id) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(id, fragment);
        ft.addToBackStack(fragment.getTag());
        ft.commit();
    }

    protected void replaceFragment(Fragment fragment) {
        // replace removes the fragments already in the container before adding this one. No
        // back-stack entry is made, so pressing back does not bring them back.
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    protected void replaceFragment(Fragment fragment, int id) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
    }

    protected Fragment newInstance(String fragmentName, Bundle bundle) {
        // Creates the fragment from its class name by reflection and sets the bundle as its
        // arguments; the class needs a public no-argument constructor.
        Fragment fragment = Fragment.instantiate(baseActivity, fragmentName, bundle);

        return fragment;
    }

    /***********************
     * Activity Toggle
     ***********************/

    /**
     * Opens up the activity represented by the desiredTargetActivityClass
     * argument value.
     */
    public void toActivity(Class<?> desiredTargetActivityClass) {
        Intent intent = new Intent(baseActivity, desiredTargetActivityClass);

        baseActivity.startActivity(intent);
    }

    /**
     * Opens up the activity represented by the desiredTargetActivityClass
     * argument value and posts the targetObject as a sticky EventBus event.
     */
    public void toActivityWithObject(Class<?> desiredTargetActivityClass, Object targetObject) {
        Intent intent = new Intent(baseActivity, desiredTargetActivityClass);

        // Posting before startActivity means the event is already stored when the new activity
        // asks for it. A null object posts nothing, so any earlier sticky event of the same class
        // stays in place.
        if (targetObject != null)
            EventBus.getDefault().postSticky(targetObject);

        baseActivity.startActivity(intent);
    }

    /**
     * Opens up the activity represented by the desiredTargetActivityClass
     * argument value for a result and posts the targetObject as a sticky
     * EventBus event.
     */
    public void toActivityWithObjectForResult(Class<?> desiredTargetActivityClass, Object targetObject) {
        Intent intent = new Intent(baseActivity, desiredTargetActivityClass);

        if (targetObject != null)
            EventBus.getDefault().postSticky(targetObject);

        // Always uses request code 1010, and the caller's onActivityResult has to compare against
        // that number.
        baseActivity.startActivityForResult(intent, 1010);
    }

    /**
     * Opens up the activity represented by the desiredTargetActivityClass
     * argument value for a result with the given request code and posts the
     * targetObject as a sticky EventBus event.
     */
    public void toActivityWithObjectForResult(Class<?> desiredTargetActivityClass, int requestCode, Object targetObject) {
        Intent intent = new Intent(baseActivity, desiredTargetActivityClass);

        if (targetObject != null)
            EventBus.getDefault().postSticky(targetObject);

        // Same as the version above, but the caller chooses the request code that onActivityResult
        // will receive.
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Gets the sticky EventBus event of the given type.
     */
    public <T> T getObject(Class<T> type) {
        // Returns the latest sticky event whose class is exactly type, or null if none was posted.
        // Reading does not remove the event.
        return EventBus.getDefault().getStickyEvent(type);
    }

    /***********************
     * Activity Stack
     ***********************/

    public void stackBack() {
        MyApp.getInstance().stackBack();
    }

    public void destroyActivitys() {
        MyApp.getInstance().destroyActivitys();
    }

    public void destroyActivitys(List<String> activityListDestroy) {
        MyApp.getInstance().destroyActivitys(activityListDestroy);
    }

    /**
     * Removes this activity from MyApp's stack, then returns the object to the caller under the
     * key objCode. The object must be Serializable or the cast throws ClassCastException, and the
     * "" + objCode concatenation turns a null code into the key "null".
     */
    public void stackBackWithObject(Object object, String objCode) {
        if (baseActivity != null) {
            MyApp.getInstance().pullActivity(baseActivity);
        }
        Intent intent = new Intent();

        intent.putExtra("" + objCode, (Serializable) object);

        // The caller reads this RESULT_OK intent in onActivityResult under the request code it
        // started this activity with.
        baseActivity.setResult(Activity.RESULT_OK, intent);

        baseActivity.finish();
    }


    /***********************
     * Soft Keyboard Utilities
     ***********************/

    public void showSoftKeyboard(View v) {
        if (baseActivity != null) {
            InputMethodManager mgr = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because showSoftInput acts on the view that currently holds
            // input focus.
            v.requestFocus();
            mgr.showSoftInput(v, 0);
        }
    }

    public void hideSoftKeyboard() {


        // Hiding needs a focused view because the keyboard is closed through that view's window
        // token; with nothing focused the call is skipped.
        if (baseActivity != null && baseActivity.getCurrentFocus() != null) {
            InputMethodManager mgr = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), 0);
        }

    }

}
