/*
 * Shared Robolectric setup for the editor tests. Before each test it zeroes the shared tap counter
 * and writes a 200 by 100 PNG into the cache folder. openEditor then starts the main screen, and
 * the editor on that file through the same createIntent the crop screen uses. The editor's
 * executor is shut down and awaited and the main looper drained, so queued work and whatever it
 * posts have run before a test looks at views. Static helpers click views, read visibility and
 * ImageView bitmaps, read private fields by reflection and dispatch single-pointer touches.
 */
package com.bellanix.manhairstyle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bellanix.manhairstyle.utils.Constants;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Shared setup: a photo file, and the editor opened on it as the crop screen opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    File photo;

    @Before
    public void writePhoto() throws Exception {
        // isClick is a static counter that the editor's taps change; zeroing it keeps one test's
        // taps from shifting another's counts.
        Constants.isClick = 0;
        // These sizes are the ones opensOnTheImage expects to see on screen.
        photo = writeImage("photo.png", 200, 100);
    }

    static File writeImage(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    EditPhotoActivity openEditor() throws Exception {
        // Built only to serve as the Context for createIntent.
        Activity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditPhotoActivity editor = Robolectric.buildActivity(EditPhotoActivity.class,
                EditPhotoActivity.createIntent(caller, Uri.fromFile(photo))).setup().get();
        // shutdown lets queued tasks finish but accepts no new ones; awaitTermination waits up to
        // ten seconds for them.
        ExecutorService executor = field(editor, "mExecutor");
        executor.shutdown();
        executor.awaitTermination(10, TimeUnit.SECONDS);
        idle();
        return editor;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static void idle() {
        // Runs the main-looper tasks that are due now. Tests that wait on delayed posts advance
        // the clock with ShadowLooper.idleMainLooper instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static Bitmap bitmap(Activity activity, int imageViewId) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    /**
     * Down time and event time are both now, with no meta state. The return value says whether the
     * view consumed the event, which lets a test assert that a down landed on a sticker.
     */
    static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        return view.dispatchTouchEvent(event);
    }
}
