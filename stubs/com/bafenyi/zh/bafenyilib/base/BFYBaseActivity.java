/*
 * Stand-in for the config/update service SDK's base activity
 * (com.bafenyi.zh.bafenyilib.base.BFYBaseActivity): a plain FragmentActivity that the app's BaseActivity
 * extends and BFYMethod.openUrl takes.
 */
package com.bafenyi.zh.bafenyilib.base;

import androidx.fragment.app.FragmentActivity;

public class BFYBaseActivity extends FragmentActivity {
}
