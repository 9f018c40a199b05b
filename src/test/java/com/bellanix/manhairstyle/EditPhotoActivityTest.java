/*
 * Drives the photo editor through its buttons and lists and checks the results: filters, hairstyle
 * stickers and their corner icons, hair and text colours, text size, opacity and fonts, saving to
 * the preview, back handling, photo dragging and the tap counter. Each test starts from AppTest's
 * 200 by 100 photo opened in a fresh editor, and most steps call idle so posted UI work finishes
 * before asserting.
 */
package com.bellanix.manhairstyle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellanix.manhairstyle.utils.Constants;

import com.bellanix.manhairstyle.utils.StickerBtn;
import com.google.android.gms.ads.AdListener;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditPhotoActivityTest extends AppTest {
    EditPhotoActivity editor;

    @Before
    public void open() throws Exception {
        // JUnit runs AppTest's writePhoto first, so the photo file exists when the editor opens.
        editor = openEditor();
    }

    private RecyclerView list(int id) {
        return (RecyclerView) editor.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out, so an off-screen row
     * must be scrolled to first, as the filter test does for row 22.
     */
    private void tapRow(int listId, int position, int viewId) {
        list(listId).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle();
    }

    /**
     * Opens the hairstyle panel and taps a row; every added hairstyle lands in the same
     * StickerBtn, which is returned for checks.
     */
    private StickerBtn addHair(int position) {
        click(editor, R.id.img_btn_hair);
        tapRow(R.id.recycler_main_stiker, position, R.id.inflate_gpuimage);
        return (StickerBtn) editor.findViewById(R.id.sticker_view1);
    }

    @Test
    public void opensOnTheImage() {
        // The shown bitmap keeps the photo's 200 by 100 size.
        Bitmap shown = bitmap(editor, R.id.result_image);
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
    }

    @Test
    public void filtersApplyAndZeroRestores() throws Exception {
        click(editor, R.id.img_btn_filter);
        assertTrue(shown(editor, R.id.ll_main_filter));
        // Twenty-three filter rows. Row 1 yields a new bitmap of the same width, while row 0 puts
        // back the very object held in selected_image_bitmap, so assertSame checks identity, not
        // pixels.
        assertEquals(23, list(R.id.recycler_main_filter).getAdapter().getItemCount());
        Bitmap original = field(editor, "selected_image_bitmap");
        tapRow(R.id.recycler_main_filter, 1, R.id.inflate_gpuimage);
        assertNotSame(original, bitmap(editor, R.id.result_image));
        assertEquals(200, bitmap(editor, R.id.result_image).getWidth());
        tapRow(R.id.recycler_main_filter, 0, R.id.inflate_gpuimage);
        assertSame(original, bitmap(editor, R.id.result_image));
        tapRow(R.id.recycler_main_filter, 1, R.id.inflate_gpuimage);
        // Row 22 is off screen until scrolled to and laid out.
        list(R.id.recycler_main_filter).scrollToPosition(22);
        idle();
        tapRow(R.id.recycler_main_filter, 22, R.id.inflate_gpuimage);
        // The last row leaves the editor's filter as a plain GPUImageFilter instance, not a
        // subclass.
        assertSame(GPUImageFilter.class, ((Object) field(editor, "mFilter")).getClass());
    }

    @Test
    public void hairstyleBecomesASticker() {
        StickerBtn stickers = addHair(2);
        assertTrue(shown(editor, R.id.ll_main_stiker));
        // Sixty-five hairstyle rows; the row at position 2 adds the asset named h_3.png, one past
        // the position.
        assertEquals(65, list(R.id.recycler_main_stiker).getAdapter().getItemCount());
        assertEquals(1, stickers.getTotalSize());
        assertEquals("h_3.png", stickers.stickers.get(0).getImageName());
        assertEquals(View.VISIBLE, stickers.getVisibility());
    }

    @Test
    public void stickerMovesDeletesFlipsAndZooms() {
        // Two stickers are added and focus is moved back to the lower one, so the touch below must
        // pick by hit test, topmost first.
        StickerBtn view = addHair(0);
        addHair(1);
        view.focusStickerPosition = 0;
        StickerBtn.Sticker top = view.stickers.get(1);
        float[] c = top.getCenter();
        // One pixel up and left of the top sticker's centre lies inside it; the down selects it,
        // starts a drag and returns true.
        assertTrue(touch(view, MotionEvent.ACTION_DOWN, c[0] - 1, c[1] - 1));
        // Moving to 9,4 past the centre is a 10,5 step from the down point, so the centre moves by
        // 10,5; up adds no movement.
        touch(view, MotionEvent.ACTION_MOVE, c[0] + 9, c[1] + 4);
        touch(view, MotionEvent.ACTION_UP, c[0] + 9, c[1] + 4);
        assertEquals(1, view.focusStickerPosition);
        assertEquals(c[0] + 10, top.getCenter()[0], 0.01);
        assertEquals(c[1] + 5, top.getCenter()[1], 0.01);

        // Indexes 2 and 3 are the right-top corner, where the flip icon sits; down then up there
        // mirrors the sticker, giving a negative x scale.
        float[] k = top.getCorners();
        touch(view, MotionEvent.ACTION_DOWN, k[2], k[3]);
        touch(view, MotionEvent.ACTION_UP, k[2], k[3]);
        float[] values = new float[9];
        top.matrix.getValues(values);
        assertTrue(values[Matrix.MSCALE_X] < 0);

        // After the flip the reported corners keep their view positions, so k still holds the
        // right-bottom corner, the zoom icon. Dragging it to twice its offset from the centre
        // means scale 2 and no rotation, so the corner should land on the finger: centre (100,50)
        // and corner (140,70) give target (180,90).
        c = top.getCenter();
        touch(view, MotionEvent.ACTION_DOWN, k[6], k[7]);
        touch(view, MotionEvent.ACTION_MOVE, 2 * k[6] - c[0], 2 * k[7] - c[1]);
        touch(view, MotionEvent.ACTION_UP, 2 * k[6] - c[0], 2 * k[7] - c[1]);
        assertEquals(2 * k[6] - c[0], top.getCorners()[6], 0.5);

        // The left-top corner holds the delete icon; lifting there removes the focused top sticker
        // and leaves the first one, h_1.png.
        k = top.getCorners();
        touch(view, MotionEvent.ACTION_DOWN, k[0], k[1]);
        touch(view, MotionEvent.ACTION_UP, k[0], k[1]);
        assertEquals(1, view.getTotalSize());
        assertEquals("h_1.png", view.stickers.get(0).getImageName());
    }

    /** Picks pure red on the colour wheel: the point on its right rim. */
    private void pickRed() {
        View picker = editor.findViewById(R.id.color_picker_view);
        // For a 300 by 200 picker this touches (250, 100).
        float x = picker.getWidth() / 2f + picker.getHeight() / 2f, y = picker.getHeight() / 2f;
        touch(picker, MotionEvent.ACTION_DOWN, x, y);
        touch(picker, MotionEvent.ACTION_UP, x, y);
    }

    /** Picks red and checks the tint on one pixel of the asset. */
    private void pickRedAndCheckTint(StickerBtn view, int depth) {
        // Decoded afresh, so its pixel is the untinted original to compare against sticker 0,
        // which must be h_1.
        Bitmap asset = EditPhotoActivity.getBitmapFromAsset(editor, "hairstyle/h_1.png");
        pickRed();
        // Only red rises by depth, capped at 255: red 40 with depth 100 gives 140, red 200 gives
        // 255. Alpha, green and blue must be unchanged.
        int before = asset.getPixel(100, 40);
        int red = Math.min(255, Color.red(before) + depth);
        assertEquals(Color.argb(Color.alpha(before), red, Color.green(before), Color.blue(before)),
                view.stickers.get(0).bitmap.getPixel(100, 40));
    }

    @Test
    public void hairColourTintsTheFocusedSticker() {
        // Picking a colour with no sticker present, then closing the panel with the same button,
        // must not upset later tinting.
        click(editor, R.id.img_btn_color);
        pickRed();
        click(editor, R.id.img_btn_color);
        StickerBtn view = addHair(0);
        addHair(1);
        // Only the focused first sticker's bitmap may be replaced by the tint; the second stays
        // the same object and the focus does not move.
        view.focusStickerPosition = 0;
        Bitmap before = view.stickers.get(0).bitmap, other = view.stickers.get(1).bitmap;
        click(editor, R.id.img_btn_color);
        assertTrue(shown(editor, R.id.frame_color));
        pickRedAndCheckTint(view, 100);
        assertNotSame(before, view.stickers.get(0).bitmap);
        assertSame(other, view.stickers.get(1).bitmap);
        assertEquals(0, view.focusStickerPosition);
    }

    @Test
    public void colourSwitchSwapsIconsAndTintDepth() {
        StickerBtn view = addHair(0);
        click(editor, R.id.img_btn_color);
        SwitchCompat colorSwitch = (SwitchCompat) editor.findViewById(R.id.color_switch);
        // Unchecking the switch selects the solid icons and makes the tint take red all the way to
        // 255, whatever the pixel held; checking it again restores the rgb icons.
        colorSwitch.setChecked(false);
        assertEquals(R.drawable.rgb_none, drawableRes(R.id.img_rgb));
        assertEquals(R.drawable.solid_select, drawableRes(R.id.img_solid));
        pickRedAndCheckTint(view, 255);
        colorSwitch.setChecked(true);
        assertEquals(R.drawable.rgb_select, drawableRes(R.id.img_rgb));
        assertEquals(R.drawable.solid_none, drawableRes(R.id.img_solid));
    }

    private int drawableRes(int imageViewId) {
        // Robolectric records which resource id built a drawable, so icon states are compared by
        // id.
        return shadowOf(((ImageView) editor.findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void typedTextBecomesASticker() {
        click(editor, R.id.img_btn_text);
        assertTrue(shown(editor, R.id.ll_main_text_filter));
        click(editor, R.id.img_add_text);
        assertTrue(shown(editor, R.id.fml_add_text_parent));
        EditText text = (EditText) editor.findViewById(R.id.edt_add_text);
        // The done button stays hidden until the field holds text.
        assertFalse(shown(editor, R.id.img_done_text_tag));
        text.setText("Hi");
        assertTrue(shown(editor, R.id.img_done_text_tag));
        idle();
        click(editor, R.id.img_done_text_tag);
        StickerBtn view = (StickerBtn) editor.findViewById(R.id.sticker_view1);
        assertEquals(1, view.getTotalSize());
        assertEquals("Hi", view.stickers.get(0).getImageName());
        assertFalse(shown(editor, R.id.fml_add_text_parent));
        // A text sticker keeps its bitmap object when a hair colour is picked, so tinting leaves
        // text stickers alone.
        Bitmap textBitmap = view.stickers.get(0).bitmap;
        click(editor, R.id.img_btn_color);
        pickRed();
        assertSame(textBitmap, view.stickers.get(0).bitmap);
    }

    @Test
    public void blankTextIsRefusedAndCloseHidesTheEditor() {
        click(editor, R.id.img_btn_text);
        click(editor, R.id.img_add_text);
        ((EditText) editor.findViewById(R.id.edt_add_text)).setText("   ");
        click(editor, R.id.img_done_text_tag);
        assertTrue(showsText(editor.getWindow().getDecorView(), "No Text Entered"));
        assertEquals(0, ((StickerBtn) editor.findViewById(R.id.sticker_view1)).getTotalSize());
        assertFalse(shown(editor, R.id.fml_add_text_parent));
        click(editor, R.id.img_add_text);
        // The close button hides the text editor without adding anything.
        click(editor, R.id.img_close_text_tag);
        assertFalse(shown(editor, R.id.fml_add_text_parent));
    }

    @Test
    public void textColourGoesToTheTextOnly() {
        EditText text = (EditText) editor.findViewById(R.id.edt_add_text);
        click(editor, R.id.img_btn_text);
        click(editor, R.id.img_text_color);
        assertTrue(shown(editor, R.id.frame_color));
        // The hair colour switch is hidden while the picker serves the text, and the picked red
        // goes straight to the field's text colour.
        assertFalse(shown(editor, R.id.color_switch));
        pickRed();
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void textSizeAndOpacity() {
        EditText text = (EditText) editor.findViewById(R.id.edt_add_text);
        click(editor, R.id.img_btn_text);
        click(editor, R.id.img_text_size);
        assertTrue(shown(editor, R.id.ll_size_opacity));
        ((SeekBar) editor.findViewById(R.id.seekBar_text_size)).setProgress(30);
        ((SeekBar) editor.findViewById(R.id.seekBar_opacity)).setProgress(51);
        // Size progress is in sp, so 30 becomes 30 times scaledDensity pixels. Opacity progress is
        // on a 0 to 255 scale, so 51 gives alpha 51/255 = 0.2. Both labels show the raw progress.
        assertEquals(30 * editor.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals("30", ((TextView) editor.findViewById(R.id.tv_t_size_num)).getText().toString());
        assertEquals(0.2f, text.getAlpha(), 0.001);
        assertEquals("51", ((TextView) editor.findViewById(R.id.tv_opacity_num)).getText().toString());
    }

    @Test
    public void fontRowsSetTheTypeface() {
        EditText text = (EditText) editor.findViewById(R.id.edt_add_text);
        click(editor, R.id.img_btn_text);
        click(editor, R.id.img_font_style);
        assertTrue(shown(editor, R.id.ll_font_style));
        // Twenty-one rows, one more than the twenty font constants. Row 1 loads FONT1 from assets,
        // which the Typeface shadow reports as its family name; row 0 returns to the default,
        // either null or Typeface.DEFAULT.
        assertEquals(21, list(R.id.recycler_view_fonts).getAdapter().getItemCount());
        tapRow(R.id.recycler_view_fonts, 1, R.id.tv_font_style);
        assertEquals(Constants.FONT1, ((ShadowTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName());
        tapRow(R.id.recycler_view_fonts, 0, R.id.tv_font_style);
        assertTrue(text.getTypeface() == null || text.getTypeface().equals(Typeface.DEFAULT));
    }

    @Test
    public void doneSavesTheImageAndOpensThePreview() throws Exception {
        addHair(0);
        click(editor, R.id.img_btn_done);
        // Done writes the private file myImage that PreviewImageActivity reads. The preview's
        // bitmap must match the frame view's size, so the saved image takes the frame's size.
        assertTrue(new File(editor.getFilesDir(), "myImage").length() > 0);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), next.getComponent().getClassName());
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, next).setup().get();
        View frame = editor.findViewById(R.id.frame);
        assertEquals(frame.getWidth(), bitmap(preview, R.id.img_preview).getWidth());
        assertEquals(frame.getHeight(), bitmap(preview, R.id.img_preview).getHeight());
    }

    @Test
    public void backLeavesAndSystemBackAsksFirst() {
        // System back asks first: the dialog text is checked, and the activity is not finishing
        // until the positive button starts MainActivity and finishes it.
        editor.onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to cancel editing?", dialog.getContentView().getText().toString());
        assertFalse(editor.isFinishing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());

        // A second editor built from the same intent shows that the on-screen back button leaves
        // at once, with no dialog before MainActivity starts.
        EditPhotoActivity other = Robolectric.buildActivity(EditPhotoActivity.class, editor.getIntent()).setup().get();
        click(other, R.id.img_btn_back);
        assertEquals(MainActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void dragOnThePhotoMovesIt() {
        ImageView image = (ImageView) editor.findViewById(R.id.result_image);
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 30, 25);
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // The drag is 20 right and 15 down, and the image matrix translation must equal exactly
        // that, so it starts at zero.
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(15, values[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void tapsGoStraightToTheirActionsAndCountersReset() throws Exception {
        // Each gallery tap starts the pick intent at once, and after three taps the editor's own
        // isClick field is back to 0.
        for (int i = 1; i <= 3; i++) {
            click(editor, R.id.img_btn_gallery);
            assertEquals(Intent.ACTION_PICK, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
        }
        assertEquals(0, (int) (Integer) field(editor, "isClick"));
        click(editor, R.id.img_btn_filter);
        assertTrue(shown(editor, R.id.ll_main_filter));
        // Filter then text leave the shared counter at 2; the hair tap brings it to 0 and closes
        // the filter panel.
        click(editor, R.id.img_btn_text);
        assertEquals(2, Constants.isClick);
        click(editor, R.id.img_btn_hair);
        assertEquals(0, Constants.isClick);
        assertFalse(shown(editor, R.id.ll_main_filter));
        // Simulates the interstitial closing with open type 2: after a second of looper time the
        // filter panel is showing, so that type reopens the filter panel.
        editor.isOpenType = 2;
        ((AdListener) field(editor.interstitial, "listener")).onAdClosed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(editor, R.id.ll_main_filter));
    }

    @Test
    public void panelsSwapAndTheSameButtonCloses() {
        click(editor, R.id.img_btn_filter);
        // Switching from filter to hair hides the filter panel at once but shows the hair panel
        // only after a delay, hence the one-second idle; a second tap on hair closes it.
        click(editor, R.id.img_btn_hair);
        assertFalse(shown(editor, R.id.ll_main_filter));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(editor, R.id.ll_main_stiker));
        click(editor, R.id.img_btn_hair);
        assertFalse(shown(editor, R.id.ll_main_stiker));
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly, used to find a
     * message shown anywhere in the window.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
