/*
 * Robolectric tests of the photo flow between screens: gallery picks from the home and editor
 * screens, and the crop screen handing its result to the editor. Each test drives a real activity
 * through the inherited click helper. It then checks the Intents that activity starts, as
 * Robolectric's ShadowActivity records them, instead of running the next screen. pick() is the
 * shared path: it checks the gallery request, answers it with a chosen Uri as the gallery would,
 * and returns the crop Intent that follows.
 */
package com.bellanix.manhairstyle;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /** Taps the gallery button of the activity, picks uri, and returns what the activity starts. */
    private Intent pick(Activity activity, int buttonId, Uri uri) {
        click(activity, buttonId);
        // Takes the oldest recorded start-for-result; it is null if the tap started nothing, and
        // request.intent would then throw.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        // Robolectric finds the request code the activity used for this intent and calls its
        // onActivityResult with RESULT_OK and the picked Uri as data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Reading the next started activity also consumes it, so a later pick() on the same
        // activity sees only newer starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void homePicksAPhotoForTheCropScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri uri = Uri.fromFile(photo);
        Intent crop = pick(main, R.id.img_pick, uri);
        assertEquals(uri, crop.getParcelableExtra("uri"));
        // The default is true, so this fails when the extra is missing as well as when it is true.
        assertFalse(crop.getBooleanExtra("realPath", true));
    }

    @Test
    public void cropOpensTheEditorOnTheCroppedSquare() {
        // Feeds the crop screen the other input form: a plain file path String under "uri", with
        // realPath true.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("uri", photo.getPath()).putExtra("realPath", true);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        click(crop, R.id.img_crop_done);
        Intent editor = shadowOf(crop).getNextStartedActivity();
        assertEquals(EditPhotoActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the cropped image as a file path in the Intent's data, so decoding
        // that file checks what was actually written.
        Bitmap cropped = BitmapFactory.decodeFile(editor.getData().getPath());
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
        // The crop screen finishes itself once it has started the editor.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void editorGalleryHandsTheRealPathOrTheUri() throws Exception {
        EditPhotoActivity editor = openEditor();
        // No MediaStore provider is registered yet, so the editor cannot turn this Uri into a path
        // and passes the Uri itself.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        Intent crop = pick(editor, R.id.img_btn_gallery, uri);
        assertEquals(uri, crop.getParcelableExtra("uri"));
        assertFalse(crop.getBooleanExtra("realPath", true));

        // After this provider is registered, the same pick resolves to a file path. The second
        // half then expects a String path with realPath true.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri u, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
                cursor.addRow(new Object[]{"/sdcard/DCIM/photo.png"});
                return cursor;
            }

            @Override
            public boolean onCreate() {
                // Only query gives data; the other operations do nothing and return null or 0.
                return true;
            }

            @Override
            public String getType(Uri u) {
                return null;
            }

            @Override
            public Uri insert(Uri u, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri u, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri u, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        crop = pick(editor, R.id.img_btn_gallery, uri);
        // The path arrives as a String extra, not a Parcelable Uri, so it is read with
        // getStringExtra.
        assertEquals("/sdcard/DCIM/photo.png", crop.getStringExtra("uri"));
        assertTrue(crop.getBooleanExtra("realPath", false));
    }
}
