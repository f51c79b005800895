/*
 * Opens the system chooser to share plain text from the launching intent, then closes itself at
 * once, so it never shows a screen of its own.
 */
package com.galnetia.psPoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

//把 extra "data" 里的文字交给系统分享面板
public class SharePanelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("data"));
        // A null title leaves the chooser with its default heading.
        startActivity(Intent.createChooser(intent, null));
        finish();
    }
}
