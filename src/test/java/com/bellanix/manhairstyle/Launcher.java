/*
 * Runs as a single Robolectric test whose only effect is console output: start() finds and
 * launches the app's entry activity, then print() walks the resulting view tree depth first from
 * the content root.
 */
package com.bellanix.manhairstyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, the app's host here, resolves the launcher intent as Android would,
 * starts that activity and prints each visible view of its screen with its id and text.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when the package declares no launcher activity, and the
        // next line would then fail with a NullPointerException.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        // setup() drives the activity through creation, start and resume and makes it visible, so
        // the view tree exists before it is printed.
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started " + info.activityInfo.name);
        // The content frame holds only the activity's own layout, so the window decor above it is
        // left out.
        print(activity.findViewById(android.R.id.content), "");
    }

    private void print(View view, String indent) {
        // An INVISIBLE or GONE view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            // Gives the bare entry name, such as img_pick, without package or type; an id not
            // defined in resources makes this throw Resources.NotFoundException.
            line += " id=" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts extend TextView, so their text is printed too.
            line += " text=\"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
