package com.galnetia.psPoker;

import android.app.Activity;

//TODO(issue 6): offers the text in the extra "data" to the system's share sheet
public class SharePanelActivity extends Activity {
}
