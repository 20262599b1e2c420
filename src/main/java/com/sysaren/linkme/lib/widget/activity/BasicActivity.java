/*
 * Base Activity that wraps whatever content a subclass sets in a vertical layout, with a
 * NavigationBar showing the activity title on top. The layout-id overload inflates and passes on
 * to the View overload. That overload builds the wrapper and then runs initComp(), initListener()
 * and initData() in that order, so the hooks can already find views and navigationBar.
 */
package com.sysaren.linkme.lib.widget.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An Activity with a navigation bar above its content. Once the content is set it calls
 * initComp(), initListener() and initData().
 */
public abstract class BasicActivity extends Activity {

    protected NavigationBar navigationBar;

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's own layout params; the View
        // overload then gives it new ones.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navigationBar = new NavigationBar(this);
        navigationBar.setText(getTitle());
        root.addView(navigationBar, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 makes the content fill all the space left below the bar.
        root.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        // The hooks run on every call to setContentView, so a second call builds a new bar and
        // runs all three again.
        initComp();
        initListener();
        initData();
    }

    protected abstract void initComp();

    protected abstract void initListener();

    protected abstract void initData();

    public static class NavigationBar extends TextView {

        public NavigationBar(Context context) {
            super(context);
        }

        public void hidden() {
            setVisibility(View.GONE);
        }
    }
}
