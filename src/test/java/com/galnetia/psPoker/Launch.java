package com.galnetia.psPoker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would (permissions granted) and prints its screen and what it told the game. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // Exits with 0 only if the test passed, after printing each failure's trace.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        AppRun.start();
        System.out.println("== The screen");
        print(MainActivity.relativeLayout, "");
        System.out.println("== What the app told the game");
        for (String call : AppRun.gameCalls()) {
            System.out.println(call);
        }
    }

    private static void print(View view, String indent) {
        // Only views that have an id are looked up in resources, so views without one print no
        // "#name".
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Any visibility other than VISIBLE, whether INVISIBLE or GONE, is marked as hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            // Walks the tree depth first, indenting two more spaces for each level below the root.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
