/*
 * Stand-in for androidx.multidex (not served here): the application base class. Multidex does
 * nothing on API 21 and later, so it is a plain Application.
 */
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
