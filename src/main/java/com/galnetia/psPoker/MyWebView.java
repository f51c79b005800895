/*
 * Activity whose creation only inflates the activity_my_web_view layout as its screen.
 */
package com.galnetia.psPoker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MyWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so AppCompat's setup is in place before the layout is
        // inflated.
        setContentView(R.layout.activity_my_web_view);

    }

}
