package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx's FragmentActivity, which the registries here do not serve: a plain Activity.
 */
public class FragmentActivity extends Activity {
}
