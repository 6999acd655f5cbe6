// Stands in for the push SDK's (JPush) cn.jpush.android.api.InstrumentedActivity, the base of MainActivity.
// The push service is not rebuilt: this is a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
