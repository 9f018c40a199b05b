/*
 * Runs a photo editor: the chosen image is decoded at screen size on a background thread and shown
 * in an ImageView the user can pan, pinch and rotate. One of 23 GPUImage filters can be applied,
 * always to the stored source. Hairstyle PNGs and text snapshots go on a sticker overlay, and the
 * colour picker can tint the focused hairstyle. Done captures the frame with its stickers, saves
 * it as a private JPEG and opens PreviewImageActivity. Tool buttons share an interstitial ad: a
 * click counter decides when it shows, isOpenType remembers the deferred action, and onAdClosed
 * performs it.
 */
package com.bellanix.manhairstyle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.isseiaoki.simplecropview.util.Utils;
import com.bellanix.manhairstyle.Fragment.MainCategoryFrame;
import com.bellanix.manhairstyle.utils.AppPreference;
import com.bellanix.manhairstyle.utils.BitmapStickerIcon;
import com.bellanix.manhairstyle.utils.CommonFunctions;
import com.bellanix.manhairstyle.utils.Constants;
import com.bellanix.manhairstyle.utils.DeleteIconEvent;
import com.bellanix.manhairstyle.utils.FlipHorizontallyEvent;
import com.bellanix.manhairstyle.utils.FontUtils;
import com.bellanix.manhairstyle.utils.RatioRelativeLayout;
import com.bellanix.manhairstyle.utils.StickerBtn;
import com.bellanix.manhairstyle.utils.StickerView;
import com.bellanix.manhairstyle.utils.ZoomIconEvent;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The activity is its own OnTouchListener, so gestures on mImageView land in onTouch. That method
 * edits the matrix, savedMatrix and gesture fields declared further down and pushes the result to
 * the view after every event.
 */
public class EditPhotoActivity extends AppCompatActivity implements View.OnTouchListener {
    private static final String TAG = "San " + EditPhotoActivity.class.getSimpleName();
    /**
     * True while a bottom panel is on screen. onClickBtn reads it together with v to decide
     * whether to open a panel, close it, or slide one out and another in.
     */
    private boolean is_layout_open;
    private Toolbar toolbar;
    /**
     * Holds the toolbar button that mainCatBgSet last drew as pressed. Tapping that same button
     * again clears this field and draws it unpressed, which is how a second tap toggles a tool
     * off.
     */
    private View last_open_main_cat;
    private ImageView imgBtnBack, imgBtnDone, imgBtnGallery, imgBtnHair, imgBtnFilter,
            imgBtnColor, imgBtnText;
    private ImageView imgSolid, imgRGB;
    SwitchCompat colorSwitch;
    private RelativeLayout rlContentView;
    private RelativeLayout rlImgCanvas;
    private RatioRelativeLayout frame;
    private ColorPickerView colorPickerView;
    private ImageView imgBtnSquare, imgBtnPortrait;
    private ImageView imgPrivewHire;
    private RecyclerView recycler_view_filters, recycler_main_frame, recycler_view_sub_frame,
            recycler_main_stickers, recycler_view_fonts;
    private StickerAdapter stickerAdapter;
    private StickersAdapter stickerAdapter1;
    private FiltersAdapter filtersAdapter;
    private FrameAdapter frameAdapter;
    private FontsAdapter fontsAdapter;
    private SeekBar seekBarTextSize, seekBarTextOpacity;
    private TextView tvTSizeNum, tvOpacityNum;
    Drawable currentDrawable;
    /**
     * Alpha from 0 to 255 baked into text stickers by TextTagDone. It starts fully opaque. The
     * opacity seek bar writes its raw progress here, and adjustOpacity keeps only the low 8 bits.
     */
    int textOpacity = 255;
    public static StickerView stickerView;
    private ProgressDialog progressDialog;
    private ImageView mImageView;

    private int PERM_RQST_CODE = 1100;
    /**
     * Read and then cleared by the panel handlers to choose the boolean passed to onClickBtn. That
     * boolean is never read inside onClickBtn, so both branches open or close the panel in the
     * same way.
     */
    private boolean is_clicked_on_font_styles = false;

    static {
        // Loaded once when the class is initialised, before onCreate runs, so the native code
        // behind the photofilters Filter used by the colour picker is present the first time
        // processFilter is called.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * The GPUImage filter last chosen in setFilterToView1. Null means the unfiltered source bitmap
     * is shown, which is the state after index 0.
     */
    private GPUImageFilter mFilter;
    /**
     * A single thread, so image decodes run one at a time off the UI thread. It is shut down in
     * onDestroy.
     */
    private ExecutorService mExecutor;

    /**
     * Static so that the static LoadScaledImageTask can store the decoded source here. Every
     * filter in setFilterToView1 renders from this bitmap, so picking a second filter replaces the
     * first instead of stacking on it.
     */
    private static Bitmap selected_image_bitmap;
    /**
     * Index of the highlighted row. FiltersAdapter, FrameAdapter and StickerAdapter all read and
     * write this same field.
     */
    private int selected_filter_pos = 0;
    private boolean isframeClickNone = true;

    /**
     * Set only from onAdClosed under action code 7, copying arrayItemClickPos when it is 0, 1 or
     * 2.
     */
    private int frameTypeClick = 0;
    private Drawable hairDrawable;
    FrameLayout flImage;
    /**
     * Static overlay that holds every hairstyle and text sticker. It is assigned in initView, and
     * the Done handler and colour picker read it from there.
     */
    public static StickerBtn stickerView1;
    Intent intent;
    /**
     * Action code for the click that may be deferred behind an ad: 1 gallery, 2 filters, 3 colour,
     * 4 hairstyles, 5 text, 6 preview, 7 frame type. onAdClosed replays codes 1, 2, 4, 5, 6 and 7,
     * and has no branch for 3.
     */
    int isOpenType = 1;
    int arrayItemClickPos = 0;
    /**
     * Becomes true on the first text sticker in TextTagDone or the first tap in StickerAdapter,
     * and each of those shows the interstitial at that moment. From then on, the filter, hairstyle
     * and text buttons skip the ad check and act at once.
     */
    Boolean isStikerAdded = false;
    /**
     * Routes the colour picker's result. When true, the picked colour becomes the colour of
     * edt_add_text. When false, it tints the focused hairstyle sticker.
     */
    Boolean isTextColor = false;
    private AdRequest adRequest;
    /**
     * Click counter for the gallery button only, compared against Constants.isShowCount. The other
     * tool buttons count in the shared Constants.isClick instead. onAdClosed resets this one to
     * zero.
     */
    int isClick = 0;
    InterstitialAd interstitial;
    private AdView adViewBanner;
    ArrayList<MainCategoryFrame> mainCategoryFrames;
    private View v;
    private Bitmap filtered_image_bmp;
    /**
     * Number of back presses in the last 3 seconds. goToBack shows the confirmation dialog only
     * when it is exactly 1.
     */
    private int backClick = 0;
    private Uri selectedImageUri;
    /**
     * True selects the RGB overlay, with depth 100, and false the solid overlay, with depth 255,
     * when tinting a hairstyle. colorSwitch sets it.
     */
    boolean colorType = true;
    private AppPreference appPrefs;
    private AmbilWarnaDialog dialogText;

    /**
     * Builds one AdRequest that is reused for the banner and for every interstitial load. The
     * listener keeps an interstitial ready by requesting a new one right after each close and
     * after each failed load.
     */
    private void cacheAds() {
        try {
            adRequest = new AdRequest.Builder()
                    .build();

            adViewBanner.setVisibility(View.VISIBLE);
            adViewBanner.loadAd(adRequest);
            interstitial = new InterstitialAd(getApplicationContext());
            interstitial.setAdUnitId(Constants.ADMOB_INTERSTITIAL_ID);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    try {
                        super.onAdClosed();

                        Log.e("San", "i m here call close ads  :- " + isOpenType);
                        // Performs the action that was held back when the ad was shown, chosen by
                        // isOpenType. The text branch repeats the text button's own toggle through
                        // mainCatBgSet and onClickBtn.
                        if (isOpenType == 1) {
                            openGallery();
                        } else if (isOpenType == 2) {
                            filtersClick();
                        } else if (isOpenType == 4) {
                            stickerClick();
                        } else if (isOpenType == 5) {
                            mainCatBgSet(v);
                            if (is_clicked_on_font_styles) {
                                is_clicked_on_font_styles = false;
                                onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                            } else {
                                onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                            }
                        } else if (isOpenType == 6) {
                            Log.e("San", "i m here call close add 6..");
                            Intent intent = new Intent(getApplicationContext(), PreviewImageActivity.class);
                            startActivity(intent);
                        } else if (isOpenType == 7) {
                            if (arrayItemClickPos == 0) {
                                frameTypeClick = 0;
                            } else if (arrayItemClickPos == 1) {
                                frameTypeClick = 1;
                            } else if (arrayItemClickPos == 2) {
                                frameTypeClick = 2;
                            }
                        }
                        // Resets the gallery counter, then starts loading the next interstitial so
                        // one can be ready when a counter next reaches the threshold.
                        isClick = 0;
                        interstitial.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Retries at once with the same request, so a failed load is followed straight
                    // away by another attempt.
                    interstitial.loadAd(adRequest);
                }

                @Override
                public void onAdLoaded() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a mutable copy of the source, drawn with a LightingColorFilter. That filter
     * multiplies each RGB channel by the colour's channel divided by 255, and adds the value 1
     * taken as a colour int. With colour 0xFF808080, every channel is scaled by 128/255, about one
     * half. The source bitmap itself is not modified.
     */
    private Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);
        return resultBitmap;
    }

    /**
     * Rasterises any drawable into a new ARGB_8888 bitmap of the given size. setBounds stretches
     * the drawable to fill that whole area, whatever its intrinsic size.
     */
    public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
        Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mutableBitmap);
        drawable.setBounds(0, 0, widthPixels, heightPixels);
        drawable.draw(canvas);

        return mutableBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to app-private storage under one fixed name, so each
     * save replaces the previous one. Returns that name, or null if any step throws. The Done
     * handler ignores the returned value.
     */
    public String createImageFromBitmap(Bitmap bitmap) {
        String fileName = "myImage";//no .png or .jpg needed
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is compressed into memory first and then written to the file in a
            // single call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream fo = openFileOutput(fileName, Context.MODE_PRIVATE);
            fo.write(bytes.toByteArray());
            // remember close file output
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_photo);
        FontUtils.setFont((ViewGroup) findViewById(R.id.mRootLayout));
        // Prepared once for CropActivity. onActivityResult fills in its extras and starts it for
        // each image picked from the gallery.
        intent = new Intent(EditPhotoActivity.this, CropActivity.class);
        initView();

        mExecutor = Executors.newSingleThreadExecutor();
        // The source URI comes from the intent data set by createIntent. The decode task asks for
        // calcImageSize pixels, which is the longer screen side capped at 2048.
        selectedImageUri = getIntent().getData();
        mExecutor.submit(new LoadScaledImageTask(
                this,
                selectedImageUri,
                mImageView,
                calcImageSize()
        ));

        imgBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToBack();
            }
        });

        imgBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a synthetic ACTION_DOWN at the top-left corner, with an event time 100 ms
                // after the down time, and feeds it to stickerView1. This happens before the
                // frame's drawing cache is read, as the colour picker also does after it swaps a
                // sticker bitmap.
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis() + 100;
                float x = 0.0f;
                float y = 0.0f;
                int metaState = 0;
                MotionEvent motionEvent = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_DOWN,
                        x,
                        y,
                        metaState
                );
                stickerView1.dispatchTouchEvent(motionEvent);
                frame.setDrawingCacheEnabled(true);
                // With at least one sticker, saveBitmap merges the stickers with the frame's
                // cached bitmap. With none, the cached bitmap is used as it is.
                if (stickerView1.getTotalSize() > 0) {
                    filtered_image_bmp = stickerView1.saveBitmap(frame.getDrawingCache());
                } else {
                    filtered_image_bmp = frame.getDrawingCache();
                }

                createImageFromBitmap(filtered_image_bmp);
                try {
                    // Code 6 makes onAdClosed open the preview, so the preview appears either
                    // after the ad closes or at once when no ad is loaded.
                    isOpenType = 6;
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    } else {
                        Intent intent1 = new Intent(getApplicationContext(), PreviewImageActivity.class);
                        startActivity(intent1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        imgBtnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery gate counts in isClick. If an ad is loaded, the ad shows once the
                // count reaches Constants.isShowCount, and onAdClosed then opens the gallery;
                // below that count, the gallery opens at once. With a threshold of 3, clicks 1 and
                // 2 open the gallery and click 3 shows the ad.
                isOpenType = 1;
                isClick++;
                try {
                    if (interstitial.isLoaded()) {
                        if (isClick >= Constants.isShowCount) {
                            interstitial.show();
                        } else {
                            openGallery();
                        }
                    } else {
                        // The test is equality, not >=, so with no ad loaded the counter resets
                        // only on the click that hits the threshold exactly. The gallery opens
                        // either way.
                        if (isClick == Constants.isShowCount) {
                            isClick = 0;
                        }
                        openGallery();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imgBtnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating as the gallery but on the shared Constants.isClick. It is bypassed
                // entirely once isStikerAdded is true, and then filtersClick runs directly.
                isOpenType = 2;
                Constants.isClick++;
                if (isStikerAdded) {
                    filtersClick();
                } else {
                    try {
                        if (interstitial.isLoaded()) {
                            if (Constants.isClick >= Constants.isShowCount) {
                                interstitial.show();
                            } else {
                                filtersClick();
                            }
                        } else {
                            if (Constants.isClick == Constants.isShowCount) {
                                Constants.isClick = 0;
                            }
                            filtersClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        imgBtnColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No ad gate here. The button only bumps the shared counter and opens the colour
                // panel with isTextColor false, so picks tint the focused hairstyle sticker.
                isOpenType = 3;
                Constants.isClick++;
                mainCatBgSet(view);
                isTextColor = false;
                onClickBtn(findViewById(R.id.frame_color), true);
                // The preview shows the drawable that StickerAdapter last stored in hairDrawable,
                // or nothing if no row there has been tapped.
                imgPrivewHire.setImageDrawable(hairDrawable);

                // The solid/RGB controls appear only in hairstyle mode. The text-colour button
                // hides them again.
                imgSolid.setVisibility(View.VISIBLE);
                imgRGB.setVisibility(View.VISIBLE);
                colorSwitch.setVisibility(View.VISIBLE);
            }
        });

        imgBtnHair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same ad gating as the filter button, with code 4 so that onAdClosed runs
                // stickerClick.
                isOpenType = 4;
                Constants.isClick++;
                if (isStikerAdded) {
                    stickerClick();
                } else {
                    try {
                        if (interstitial.isLoaded()) {
                            if (Constants.isClick >= Constants.isShowCount) {
                                interstitial.show();
                            } else {
                                stickerClick();
                            }
                        } else {
                            if (Constants.isClick == Constants.isShowCount) {
                                Constants.isClick = 0;
                            }
                            stickerClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        imgBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gating again with code 5. Every path toggles the text tools panel by
                // calling mainCatBgSet and then onClickBtn.
                isOpenType = 5;
                Constants.isClick++;
                if (isStikerAdded) {
                    mainCatBgSet(view);
                    if (is_clicked_on_font_styles) {
                        is_clicked_on_font_styles = false;
                        onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                    } else {
                        onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                    }
                } else {

                    try {
                        if (interstitial.isLoaded()) {
                            if (Constants.isClick >= Constants.isShowCount) {
                                interstitial.show();
                            } else {
                                mainCatBgSet(view);
                                if (is_clicked_on_font_styles) {
                                    is_clicked_on_font_styles = false;
                                    onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                                } else {
                                    onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                                }
                            }
                        } else {
                            if (Constants.isClick == Constants.isShowCount) {
                                Constants.isClick = 0;
                            }
                            mainCatBgSet(view);
                            if (is_clicked_on_font_styles) {
                                is_clicked_on_font_styles = false;
                                onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                            } else {
                                onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        colorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only flips colorType and swaps the two indicator icons. A sticker that is
                // already tinted keeps its colour until the next colour pick.
                if (isChecked) {
                    colorType = true;
                    imgRGB.setImageDrawable(getResources().getDrawable(R.drawable.rgb_select));
                    imgSolid.setImageDrawable(getResources().getDrawable(R.drawable.solid_none));
                } else {
                    colorType = false;
                    imgRGB.setImageDrawable(getResources().getDrawable(R.drawable.rgb_none));
                    imgSolid.setImageDrawable(getResources().getDrawable(R.drawable.solid_select));
                }
            }
        });
    }

    /**
     * Callers start the editor with this intent. The image URI travels as the intent data, which
     * onCreate reads back with getIntent().getData().
     */
    public static Intent createIntent(Activity activity, Uri selectedImageUri) {
        Intent intent = new Intent(activity, EditPhotoActivity.class);
        intent.setData(selectedImageUri);
        return intent;
    }

    public Uri getImageUri(Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Inserts the bitmap into the shared MediaStore image collection with the title "Title"
        // and parses the returned string into a Uri.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    private void initView() {
        // cacheAds needs adViewBanner to be bound first. The seek bar listeners refer to
        // edt_add_text, which is bound further down, but they only read it when progress changes,
        // after this method has finished.
        try {
            adViewBanner = (AdView) findViewById(R.id.adView);
            cacheAds();
            colorTextDialog();
            imgBtnBack = (ImageView) findViewById(R.id.img_btn_back);
            imgBtnDone = (ImageView) findViewById(R.id.img_btn_done);
            mImageView = (ImageView) findViewById(R.id.result_image);
            // Touches on the photo go to onTouch, which pans, pinches or rotates it through
            // mImageView's image matrix.
            mImageView.setOnTouchListener(this);

            imgBtnGallery = (ImageView) findViewById(R.id.img_btn_gallery);
            imgBtnHair = (ImageView) findViewById(R.id.img_btn_hair);
            imgBtnFilter = (ImageView) findViewById(R.id.img_btn_filter);
            imgBtnColor = (ImageView) findViewById(R.id.img_btn_color);
            imgBtnText = (ImageView) findViewById(R.id.img_btn_text);

            imgSolid = (ImageView) findViewById(R.id.img_solid);
            imgRGB = (ImageView) findViewById(R.id.img_rgb);
            colorSwitch = (SwitchCompat) findViewById(R.id.color_switch);
            rlContentView = (RelativeLayout) findViewById(R.id.rl_content_view);
            frame = (RatioRelativeLayout) findViewById(R.id.frame);
            colorPickerView = (ColorPickerView) findViewById(R.id.color_picker_view);
            imgPrivewHire = (ImageView) findViewById(R.id.img_preview_hire);
            recycler_view_filters = (RecyclerView) findViewById(R.id.recycler_main_filter);
            recycler_main_frame = (RecyclerView) findViewById(R.id.recycler_main_frame);
            recycler_view_sub_frame = (RecyclerView) findViewById(R.id.recycler_view_sub_frame);
            recycler_main_stickers = (RecyclerView) findViewById(R.id.recycler_main_stiker);
            recycler_view_fonts = (RecyclerView) findViewById(R.id.recycler_view_fonts);
            seekBarTextSize = (SeekBar) findViewById(R.id.seekBar_text_size);
            seekBarTextOpacity = (SeekBar) findViewById(R.id.seekBar_opacity);
            tvTSizeNum = (TextView) findViewById(R.id.tv_t_size_num);
            tvOpacityNum = (TextView) findViewById(R.id.tv_opacity_num);
            flImage = (FrameLayout) findViewById(R.id.fml_sticker);

            stickerView1 = (StickerBtn) findViewById(R.id.sticker_view1);
            // The overlay stays hidden until the first hairstyle or text sticker is placed. Both
            // placing paths set it to VISIBLE first.
            stickerView1.setVisibility(View.GONE);
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(null);
            progressDialog.setCancelable(true);

            // Each icon pairs a drawable with a position code and an action. The codes 0, 3 and 1
            // are passed to BitmapStickerIcon exactly as given.
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.remove_pressed), 0);
            deleteIcon.setIconEvent(new DeleteIconEvent());

            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.scale_pressed), 3);
            zoomIcon.setIconEvent(new ZoomIconEvent());

            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.flip_pressed), 1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
            stickerView1.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

            seekBarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Progress is used directly as the text size, and setTextSize(float) reads it
                    // in sp. parseFloat trims the trailing spaces, so progress 24 becomes 24f.
                    tvTSizeNum.setText(i + "");
                    edt_add_text.setTextSize(Float.parseFloat(i + "   "));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            seekBarTextOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The view alpha is progress divided by max. With a max of 255, progress 128
                    // gives about 0.5. The raw progress is also kept in textOpacity so that
                    // TextTagDone can bake it into the sticker bitmap.
                    edt_add_text.setAlpha((float) i / seekBar.getMax());
                    textOpacity = i;
                    tvOpacityNum.setText(i + "");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            edt_add_text = (EditText) findViewById(R.id.edt_add_text);
            edt_add_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Since && binds tighter than ||, the keyboard hides on an Enter key event or
                    // on the IME Done action. Returning false lets the default editor handling
                    // still run.
                    if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        CommonFunctions.HideKeyboard(getApplicationContext(), edt_add_text);
                    }
                    return false;
                }
            });
            colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int newColor) {
                }
            });
            colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
                @Override
                public void onColorSelected(int selectedColor) {
                    // Text mode just recolours the EditText. TextTagDone later snapshots the
                    // field, so the colour becomes part of the sticker.
                    if (isTextColor) {
                        edt_add_text.setTextColor(selectedColor);
                    } else {
                        // Splits the ARGB int into channels scaled to 0..1. For example,
                        // 0xFF336699 gives r = 51/255 = 0.2, g = 0.4 and b = 0.6. Alpha is
                        // dropped.
                        float r = (selectedColor >> 16 & 0xFF) / 255.0f;
                        float g = (selectedColor >> 8 & 0xFF) / 255.0f;
                        float b = (selectedColor & 0xFF) / 255.0f;
                        Filter myFilter = new Filter();

                        int focusStickerPosition = stickerView1.focusStickerPosition;
                        // The tint always starts from the asset file, not from the sticker's
                        // current bitmap, so picking a second colour replaces the first instead of
                        // stacking on it. The stored name is joined to "hairstyle/", which fits
                        // the bare h_N.png names set by StickersAdapter. A text sticker carries
                        // its typed text as its name instead, so it is not tinted, and neither is
                        // anything when no sticker has the focus.
                        StickerBtn.Sticker focused = stickerView1.getFocusedSticker();
                        if (focused == null || focused.isText) return;
                        Bitmap bitmap = getBitmapFromAsset(EditPhotoActivity.this, "hairstyle/" + stickerView1.stickers.get(focusStickerPosition).getImageName());
                        if (colorType) {
                            // The asset decode is replaced by a mutable copy before processFilter
                            // works on it. The returned bitmap must be used, because
                            // convertToMutable recycles the one passed in.
                            bitmap = convertToMutable(bitmap);
                            // creating localAdjust filter with defined ranges
                            myFilter.addSubFilter(new ColorOverlaySubfilter(100, r, g, b));
                            // processing bitmap input and giving output as bitmap
                            Bitmap output = myFilter.processFilter(bitmap);
                            stickerView1.changeBitmapImage(focusStickerPosition, output);
                        } else {
                            bitmap = convertToMutable(bitmap);
                            // creating localAdjust filter with defined ranges
                            myFilter.addSubFilter(new ColorOverlaySubfilter(255, r, g, b));
                            // processing bitmap input and giving output as bitmap
                            Bitmap output = myFilter.processFilter(bitmap);
                            stickerView1.changeBitmapImage(focusStickerPosition, output);
                        }
                        // After the new bitmap is set, the same synthetic top-left ACTION_DOWN
                        // used by the Done button is dispatched to the overlay.
                        long downTime = SystemClock.uptimeMillis();
                        long eventTime = SystemClock.uptimeMillis() + 100;
                        float x = 0.0f;
                        float y = 0.0f;
                        int metaState = 0;
                        MotionEvent motionEvent = MotionEvent.obtain(
                                downTime,
                                eventTime,
                                MotionEvent.ACTION_DOWN,
                                x,
                                y,
                                metaState
                        );
                        stickerView1.dispatchTouchEvent(motionEvent);
                    }

                }
            });

            findViewById(R.id.img_text_color).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches the shared colour panel to text mode: it sets isTextColor, shows
                    // the text editor and hides the three hair-only controls.
                    findViewById(R.id.fml_add_text_parent).setVisibility(View.VISIBLE);
                    isTextColor = true;
                    mainCatBgSet(view);
                    onClickBtn(findViewById(R.id.frame_color), true);
                    imgSolid.setVisibility(View.GONE);
                    imgRGB.setVisibility(View.GONE);
                    colorSwitch.setVisibility(View.GONE);
                }
            });

            findViewById(R.id.img_done_text_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Text that is blank or only whitespace is refused with a snackbar, and
                        // the editor is hidden. Otherwise the text panel is toggled and
                        // TextTagDone turns the text into a sticker.
                        if (edt_add_text.getText().toString().trim().length() > 0) {
                            if (is_clicked_on_font_styles) {
                                is_clicked_on_font_styles = false;
                                onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                            } else {
                                onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                            }
                            TextTagDone();
                        } else {
                            CommonFunctions.Snackbar("No Text Entered", edt_add_text);
                            findViewById(R.id.fml_add_text_parent).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            findViewById(R.id.img_close_text_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Closing only hides the editor and the keyboard. The typed text stays in
                        // the field for the next time it opens.
                        findViewById(R.id.fml_add_text_parent).setVisibility(View.GONE);
                        CommonFunctions.HideKeyboard(getApplicationContext(), findViewById(R.id.img_close_text_tag));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            findViewById(R.id.img_add_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the editor with focus set and asks for the soft keyboard.
                    // SHOW_IMPLICIT means the system may choose not to show it.
                    findViewById(R.id.fml_add_text_parent).setVisibility(View.VISIBLE);
                    edt_add_text.requestFocus();
                    InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(edt_add_text, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            edt_add_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The Done icon shows only while the field is non-empty. INVISIBLE rather than
                    // GONE keeps the row's layout from shifting as it appears and disappears.
                    if (edt_add_text.getText().length() > 0) {
                        findViewById(R.id.img_done_text_tag).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.img_done_text_tag).setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            findViewById(R.id.img_text_size).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Size/opacity and the font list share one container, so this shows the size
                    // row and hides the fonts before toggling frame_text_size.
                    findViewById(R.id.fml_add_text_parent).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_size_opacity).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_font_style).setVisibility(View.GONE);
                    edt_add_text.requestFocus();
                    if (is_clicked_on_font_styles) {
                        is_clicked_on_font_styles = false;
                        onClickBtn(findViewById(R.id.frame_text_size), false);
                    } else {

                        onClickBtn(findViewById(R.id.frame_text_size), true);
                    }
                }
            });
            findViewById(R.id.img_text_size_close1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainCatBgSet(view);
                    // Forcing the flag true makes onClickBtn swap to frame_color when a different
                    // panel v is open, and close frame_color when it is already v. When v is null,
                    // frame_color is hidden.
                    is_layout_open = true;
                    onClickBtn(findViewById(R.id.frame_color), true);
                }
            });
            findViewById(R.id.img_text_size_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.fml_add_text_parent).setVisibility(View.VISIBLE);
                    edt_add_text.requestFocus();
                    if (is_clicked_on_font_styles) {
                        is_clicked_on_font_styles = false;
                        onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                    } else {
                        onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                    }
                }
            });
            findViewById(R.id.img_text_size_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.fml_add_text_parent).setVisibility(View.VISIBLE);
                    edt_add_text.requestFocus();
                    if (is_clicked_on_font_styles) {
                        is_clicked_on_font_styles = false;
                        onClickBtn(findViewById(R.id.ll_main_text_filter), false);
                    } else {
                        onClickBtn(findViewById(R.id.ll_main_text_filter), true);
                    }
                }
            });

            findViewById(R.id.img_font_style).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the font list, hides the size row and toggles frame_text_size. It then
                    // rebuilds the adapter with 21 entries: "Normal" at index 0, followed by
                    // Constants.FONT1 to FONT20.
                    findViewById(R.id.fml_add_text_parent).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_size_opacity).setVisibility(View.GONE);
                    findViewById(R.id.ll_font_style).setVisibility(View.VISIBLE);
                    is_clicked_on_font_styles = true;
                    if (is_clicked_on_font_styles) {
                        is_clicked_on_font_styles = false;
                        onClickBtn(findViewById(R.id.frame_text_size), false);
                    } else {
                        onClickBtn(findViewById(R.id.frame_text_size), true);
                    }
                    ArrayList<String> fontList = new ArrayList<>();
                    fontList.add("Normal");
                    fontList.add(Constants.FONT1);
                    fontList.add(Constants.FONT2);
                    fontList.add(Constants.FONT3);
                    fontList.add(Constants.FONT4);
                    fontList.add(Constants.FONT5);
                    fontList.add(Constants.FONT6);
                    fontList.add(Constants.FONT7);
                    fontList.add(Constants.FONT8);
                    fontList.add(Constants.FONT9);
                    fontList.add(Constants.FONT10);
                    fontList.add(Constants.FONT11);
                    fontList.add(Constants.FONT12);
                    fontList.add(Constants.FONT13);
                    fontList.add(Constants.FONT14);
                    fontList.add(Constants.FONT15);
                    fontList.add(Constants.FONT16);
                    fontList.add(Constants.FONT17);
                    fontList.add(Constants.FONT18);
                    fontList.add(Constants.FONT19);
                    fontList.add(Constants.FONT20);
                    fontsAdapter = new FontsAdapter(fontList);
                    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                    recycler_view_fonts.setLayoutManager(mLayoutManager1);
                    recycler_view_fonts.setAdapter(fontsAdapter);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("San", "hello i m heree exc" + e);
        }
    }

    /**
     * Declared here but bound in initView. Listeners created before that assignment only read it
     * when they fire, which is later.
     */
    EditText edt_add_text;

    private void colorTextDialog() {
        // Builds an alpha-enabled AmbilWarna picker that starts at red. OK sets the text colour of
        // edt_add_text, and cancel changes nothing.
        dialogText = new AmbilWarnaDialog(this, Color.RED, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                edt_add_text.setTextColor(color);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }
        });
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView view1 = (ImageView) view;
        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshots the current transform and the touch point. Every later drag offset is
                // measured from these.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Zoom starts only when the fingers are more than 10 px apart. This keeps the
                // scale division in MOVE away from a tiny oldDist.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                // The first two finger positions and their angle d are recorded as the baseline
                // that rotation compares against.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                d = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture. A finger still down does not drag again
                // until a new ACTION_DOWN arrives.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the finger's first position. Dragging from
                    // (100,100) to (130,80) translates the image by (30,-20) from its saved
                    // position.
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);

                        // Scale is the ratio of the current spacing to the starting spacing,
                        // applied about the starting midpoint. Fingers that go from 100 px to 150
                        // px apart give 1.5x.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // Rotation applies only while exactly three pointers are down. r is the change
                    // in angle of the first two fingers since POINTER_DOWN, so 30° at the start
                    // and 75° now rotates by 45°.
                    if (lastEvent != null && event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        float r = newRot - d;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // values[2] and values[5] hold the translation and values[0] the x scale.
                        // The pivot is the translated origin plus half the view's width and
                        // height, each multiplied by that x scale.
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (view1.getWidth() / 2) * sx;
                        float yc = (view1.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        view1.setImageMatrix(matrix);
        return true; // indicate event was handled
    }


    /**
     * Returns a mutable copy by writing the pixels to a memory-mapped temp.tmp on external storage
     * and reading them into a fresh bitmap of the same size and config. When it succeeds, the
     * bitmap passed in has been recycled, so callers must keep only the return value.
     */
    public static Bitmap convertToMutable(Bitmap imgIn) {
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");

            //Open an RandomAccessFile
            //Make sure you have added uses-permission android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            //into AndroidManifest.xml file
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            //Assume source bitmap loaded using options.inPreferredConfig = Config.ARGB_8888;
            FileChannel channel = randomAccessFile.getChannel();
            // The mapped size is getRowBytes times height, which is exactly what
            // copyPixelsToBuffer writes. A 400x300 ARGB_8888 bitmap maps 1600 × 300 = 480000
            // bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            imgIn.recycle();
            System.gc();// try to force the bytes from the imgIn to be released

            //Create a new bitmap to load the bitmap again. Probably the memory will be available.
            imgIn = Bitmap.createBitmap(width, height, type);
            // Rewinds the buffer, which copyPixelsToBuffer left at its end, so that
            // copyPixelsFromBuffer reads from the first byte.
            map.position(0);
            //load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            file.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgIn;
    }

    /**
     * matrix is the live transform of mImageView. savedMatrix is its snapshot at the start of each
     * drag or zoom.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    private static final int NONE = 0;
    /**
     * mode picks what ACTION_MOVE does: DRAG translates, ZOOM scales and can rotate, and NONE
     * leaves the matrix unchanged.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    // Remember some things for zooming
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger spacing measured at POINTER_DOWN, used as the divisor for the zoom scale. Its
     * starting value of 1 applies only until the first two-finger touch.
     */
    private float oldDist = 1f;
    /**
     * Angle in degrees of the first two fingers at POINTER_DOWN. newRot holds the latest angle
     * during a three-finger move.
     */
    private float d = 0f;
    private float newRot = 0f;
    /**
     * Non-null only from POINTER_DOWN until the next DOWN or UP. The rotation branch in onTouch
     * requires it.
     */
    private float[] lastEvent = null;

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1. Points (0,0) and (30,40) give 50. The
        // event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Average of the first two pointers. Points (0,0) and (100,50) give (50,25).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @return Degrees
     */
    private float rotation(MotionEvent event) {
        // atan2 gives angles from -180 to 180 degrees. For example, dx = -10 and dy = -10 gives
        // -135°.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /* Adjust opacity */
    private Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        // DST_IN with a colour whose alpha is opacity keeps each pixel's colour and multiplies its
        // alpha by opacity/255. Opacity 128 takes a fully opaque pixel to alpha 128. A mutable
        // input is changed in place rather than copied.
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        // Only the alpha byte is set. The mask means a value of 300 would become 300 & 0xFF = 44.
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    private void TextTagDone() {
        try {
            String text = edt_add_text.getText().toString();
            // The cursor is hidden so it does not appear in the snapshot. The cache bitmap is
            // copied before caching is disabled, because disabling the drawing cache discards it.
            edt_add_text.setCursorVisible(false);
            edt_add_text.setDrawingCacheEnabled(true);
            edt_add_text.buildDrawingCache(true);
            Bitmap b = Bitmap.createBitmap(edt_add_text.getDrawingCache());
            Bitmap output = adjustOpacity(b, textOpacity);
            edt_add_text.setDrawingCacheEnabled(false);
            ImageView iv1 = new ImageView(this);
            iv1.setAlpha(textOpacity);
            iv1.setImageBitmap(output);
            stickerView1.setVisibility(View.VISIBLE);
            // The text is passed as the sticker's name with the text flag set. That flag is what
            // makes the colour picker refuse to tint it.
            stickerView1.setWaterMark(output, text, true);
            edt_add_text.setCursorVisible(true);
            findViewById(R.id.fml_add_text_parent).setVisibility(View.GONE);
            CommonFunctions.HideKeyboard(getApplicationContext(), edt_add_text);
            // The first text sticker shows the interstitial once. After that, isStikerAdded lets
            // the tool buttons skip the ad check.
            if (!isStikerAdded) {
                isStikerAdded = true;
                interstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back in onActivityResult under SELECT_FILE.
        startActivityForResult(gallery, SELECT_FILE);
    }


    @Override
    public void onBackPressed() {
        // Each press posts a reset 3 seconds later. The first press reaches goToBack with
        // backClick 1 and gets the dialog. A second press within 3 seconds sees 2 and leaves at
        // once.
        backClick++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backClick = 0;
            }
        }, 3000);
        goToBack();
    }

    public void goToBack() {
        // The toolbar back button calls this directly, usually with backClick 0, so it leaves
        // without asking.
        if (backClick == 1) {
            try {
                new MaterialDialog.Builder(this)
                        .iconRes(R.mipmap.ic_launcher)
                        .limitIconToDefaultSize()
                        .title(R.string.app_name)
                        .content("Are you sure you want to cancel editing?")
                        .positiveText("Yes")
                        .negativeText("No")

                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Either path starts MainActivity and finishes this editor.
                                Intent intent = new Intent(EditPhotoActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void mainCatBgSet(View id) {
        try {
            // Sizes the text editor container to the photo view each time a tool is toggled. This
            // only sets the layout params.
            findViewById(R.id.fml_add_text_parent).getLayoutParams().width = mImageView.getWidth();
            findViewById(R.id.fml_add_text_parent).getLayoutParams().height = mImageView.getHeight();

            boolean hide = false;
            // Each of the four buttons is drawn pressed if it is id and not already open, and
            // unpressed otherwise. Tapping filter and then colour leaves filter unpressed, colour
            // pressed, and last_open_main_cat pointing at the colour button.
            if (id == findViewById(R.id.img_btn_filter)) {
                if ((last_open_main_cat != null) && (id == last_open_main_cat)) {
                    last_open_main_cat = null;
                    ((ImageView) findViewById(R.id.img_btn_filter)).setImageResource(R.drawable.filter_unpressed);
                    hide = true;
                } else {
                    ((ImageView) findViewById(R.id.img_btn_filter)).setImageResource(R.drawable.filter_pressed);
                }
            } else {
                ((ImageView) findViewById(R.id.img_btn_filter)).setImageResource(R.drawable.filter_unpressed);
            }
            if (id == findViewById(R.id.img_btn_color)) {
                if ((last_open_main_cat != null) && (id == last_open_main_cat)) {
                    last_open_main_cat = null;
                    ((ImageView) findViewById(R.id.img_btn_color)).setImageResource(R.drawable.color_unpressed);
                    hide = true;
                } else {
                    ((ImageView) findViewById(R.id.img_btn_color)).setImageResource(R.drawable.color_pressed);
                }
            } else {
                ((ImageView) findViewById(R.id.img_btn_color)).setImageResource(R.drawable.color_unpressed);
            }
            if (id == findViewById(R.id.img_btn_text)) {
                if ((last_open_main_cat != null) && (id == last_open_main_cat)) {
                    last_open_main_cat = null;
                    ((ImageView) findViewById(R.id.img_btn_text)).setImageResource(R.drawable.text_unpressed);
                    hide = true;
                } else {
                    ((ImageView) findViewById(R.id.img_btn_text)).setImageResource(R.drawable.text_pressed);
                }
            } else {
                ((ImageView) findViewById(R.id.img_btn_text)).setImageResource(R.drawable.text_unpressed);
            }
            if (id == findViewById(R.id.img_btn_hair)) {
                if ((last_open_main_cat != null) && (id == last_open_main_cat)) {
                    last_open_main_cat = null;
                    ((ImageView) findViewById(R.id.img_btn_hair)).setImageResource(R.drawable.hair_style_unpressed);
                    hide = true;
                } else {
                    ((ImageView) findViewById(R.id.img_btn_hair)).setImageResource(R.drawable.hair_style_pressed);
                }
            } else {
                ((ImageView) findViewById(R.id.img_btn_hair)).setImageResource(R.drawable.hair_style_unpressed);
            }

            // A view that is none of the four, such as img_text_color, still becomes
            // last_open_main_cat, and all four buttons end up unpressed.
            if (!hide) {
                last_open_main_cat = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("San", "mainCatBgSet:- " + e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Prefers the file path from the MediaStore DATA column, with realPath true. If that
        // lookup throws, it falls back to the URI with realPath false. The image is then handed to
        // CropActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    try {
                        intent.putExtra("uri", getRealPathFromURI(selectedImageUri));
                        intent.putExtra("realPath", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        intent.putExtra("uri", selectedImageUri);
                        intent.putExtra("realPath", false);
                    }
                    startActivity(intent);
                }
            }
        }
    }


    private void filtersClick() {
        try {
            // Rebuilds the 23-thumbnail adapter on every call. Thumbnail i maps to case i in
            // setFilterToView1, so both lists must keep the same order.
            mainCatBgSet(findViewById(R.id.img_btn_filter));
            onClickBtn(findViewById(R.id.ll_main_filter), true);
            final ArrayList<Integer> filter_ids_list = new ArrayList<Integer>();

            filter_ids_list.add(R.drawable.filter_1);
            filter_ids_list.add(R.drawable.filter_2);
            filter_ids_list.add(R.drawable.filter_3);
            filter_ids_list.add(R.drawable.filter_4);
            filter_ids_list.add(R.drawable.filter_5);
            filter_ids_list.add(R.drawable.filter_6);
            filter_ids_list.add(R.drawable.filter_7);
            filter_ids_list.add(R.drawable.filter_8);
            filter_ids_list.add(R.drawable.filter_9);
            filter_ids_list.add(R.drawable.filter_10);
            filter_ids_list.add(R.drawable.filter_11);
            filter_ids_list.add(R.drawable.filter_12);
            filter_ids_list.add(R.drawable.filter_13);
            filter_ids_list.add(R.drawable.filter_14);
            filter_ids_list.add(R.drawable.filter_15);
            filter_ids_list.add(R.drawable.filter_16);
            filter_ids_list.add(R.drawable.filter_17);
            filter_ids_list.add(R.drawable.filter_18);
            filter_ids_list.add(R.drawable.filter_19);
            filter_ids_list.add(R.drawable.filter_20);
            filter_ids_list.add(R.drawable.filter_21);
            filter_ids_list.add(R.drawable.filter_22);
            filter_ids_list.add(R.drawable.filter_23);


            filtersAdapter = new FiltersAdapter(filter_ids_list);
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);

            recycler_view_filters.setLayoutManager(mLayoutManager1);

            recycler_view_filters.setAdapter(filtersAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stickerClick() {
        try {
            // Marks the hairstyle button, toggles the sticker panel and attaches a fresh
            // StickersAdapter with its own fixed list of rows.
            mainCatBgSet(findViewById(R.id.img_btn_hair));
            onClickBtn(findViewById(R.id.ll_main_stiker), true);

            stickerAdapter1 = new StickersAdapter();
            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycler_main_stickers.setLayoutManager(mLayoutManager1);
            recycler_main_stickers.setAdapter(stickerAdapter1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onClickBtn(final View id, boolean show) {
        try {

            // Three cases: if another panel is open, it slides out and this one slides in
            // afterwards. If nothing is open, this panel slides up. Otherwise this panel slides
            // down and v is cleared.
            if (is_layout_open && (v != null) && (v != id)) {
                closeCurrentLayoutAndOpenNewLayout(id);
            } else if (!is_layout_open) {
                is_layout_open = true;
                this.v = id;
                Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.bottom_to_top);
                id.setVisibility(View.VISIBLE);
                id.startAnimation(slideUp);
            } else {
                is_layout_open = false;
                this.v = null;
                Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.top_to_bottom);
                id.setVisibility(View.INVISIBLE);
                id.startAnimation(slideDown);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeCurrentLayoutAndOpenNewLayout(final View id2) {
        try {
            // v is cleared right away while is_layout_open stays true. A tap during the animation
            // therefore reaches onClickBtn's last branch and hides the tapped view.
            Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.top_to_bottom);
            v.setVisibility(View.INVISIBLE);
            Log.e("San", "VISIBLE....");
            v.startAnimation(slideUp);
            v = null;
            // The listener is attached after startAnimation but still gets onAnimationEnd, because
            // the animation only runs on later frames. Only then does id2 slide in and become v.
            slideUp.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    is_layout_open = true;
                    v = id2;
                    Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.bottom_to_top);
                    id2.setVisibility(View.VISIBLE);
                    id2.startAnimation(slideDown);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Reads the DATA column of the first row. The cursor is closed in finally even if
        // getString throws, and that exception goes on to onActivityResult's fallback.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown stops the executor from taking new tasks but lets a decode already running
        // finish and post its result.
        mExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private int calcImageSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The longer screen side, capped at 2048. A 1080x2340 screen gives 2048, and a 720x1280
        // screen gives 1280.
        return Math.min(Math.max(metrics.widthPixels, metrics.heightPixels), 2048);
    }

    protected static final int SELECT_FILE = 2;

    /**
     * A static class, so it holds no hidden reference to the activity, only the context and view
     * passed in. It decodes off the UI thread and posts the view update to the main looper,
     * because views may only be touched there.
     */
    public static class LoadScaledImageTask implements Runnable {
        Context context;
        Uri uri;
        ImageView imageView;
        int width;
        private Handler mHandler = new Handler(Looper.getMainLooper());

        public LoadScaledImageTask(
                Context context,
                Uri uri,
                ImageView imageView,
                int width
        ) {
            this.context = context;
            this.uri = uri;
            this.imageView = imageView;
            this.width = width;
        }

        @Override
        public void run() {
            final int exifRotation = Utils.getExifOrientation(context, uri);
            final int maxSize = Utils.getMaxSize();
            // The request is the smaller of the screen-based size and the limit from
            // Utils.getMaxSize.
            final int requestSize = Math.min(width, maxSize);
            try {

                final Bitmap sampledBitmap =
                        Utils.decodeSampledBitmapFromUri(context, uri, requestSize);
                // The bitmap is stored before the post so the filters can use it. An
                // OutOfMemoryError or other exception leaves both the stored bitmap and the view
                // as they were.
                selected_image_bitmap = sampledBitmap;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // EXIF orientation is applied as the view's image matrix rather than by
                        // rotating pixels, so selected_image_bitmap keeps its decoded orientation.
                        imageView.setImageMatrix(Utils.getMatrixFromExifOrientation(exifRotation));
                        imageView.setImageBitmap(sampledBitmap);
                    }
                });
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns null when the asset cannot be opened, and decodeStream also returns null for data it
     * cannot decode. Paths are relative to the assets root, for example hairstyle/h_3.png.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }


    private void setFilterToView1(int index) {
        try {
            // Index 0 restores the source bitmap and sets mFilter to null. Indexes 1 to 22 build a
            // filter and render it synchronously on the calling UI thread. Any other index leaves
            // mFilter unchanged and renders it again.
            GPUImage gpuImage = new GPUImage(getApplicationContext());

            switch (index) {
                case 0:
                    mImageView.setImageBitmap(selected_image_bitmap);
                    mFilter = null;
                    break;
                case 1:
                    GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
                    saturationFilter.setSaturation(2.0f);
                    mFilter = saturationFilter;
                    break;
                case 2:
                    GPUImageRGBFilter rgbFilter = new GPUImageRGBFilter();
                    rgbFilter.setGreen(1.5f);
                    mFilter = rgbFilter;
                    break;
                case 3:
                    mFilter = new GPUImageHueFilter(45f);
                    break;
                case 4:
                    GPUImageMonochromeFilter gpuImageMonochromeFilter = new GPUImageMonochromeFilter();
                    gpuImageMonochromeFilter.setIntensity(-0.4f);
                    mFilter = gpuImageMonochromeFilter;
                    break;
                case 5:
                    GPUImageSharpenFilter gpuImageSharpenFilter = new GPUImageSharpenFilter();
                    gpuImageSharpenFilter.setSharpness(3.5f);
                    mFilter = gpuImageSharpenFilter;
                    break;
                case 6:
                    mFilter = new GPUImageToneCurveFilter();
                    break;
                case 7:
                    GPUImageSepiaFilter gpuImageSepiaFilter = new GPUImageSepiaFilter();
                    gpuImageSepiaFilter.setIntensity(1f);
                    mFilter = gpuImageSepiaFilter;
                    break;
                case 8:
                    mFilter = new GPUImageHueFilter(320f);
                    break;
                case 9:
                    GPUImageBoxBlurFilter gpuImageBoxBlurFilter = new GPUImageBoxBlurFilter();
                    gpuImageBoxBlurFilter.setBlurSize(.5f);
                    mFilter = gpuImageBoxBlurFilter;
                    break;
                case 10:
                    GPUImageContrastFilter gpuImageContrastFilter = new GPUImageContrastFilter();
                    gpuImageContrastFilter.setContrast(4.0f);
                    mFilter = gpuImageContrastFilter;
                    break;
                case 11:
                    GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
                    brightnessFilter.setBrightness(.35f);
                    mFilter = brightnessFilter;
                    break;
                case 12:
                    mFilter = new GPUImageColorInvertFilter();
                    break;
                case 13:
                    GPUImageKuwaharaFilter gpuImageKuwaharaFilter = new GPUImageKuwaharaFilter();
                    gpuImageKuwaharaFilter.setRadius(5);
                    mFilter = gpuImageKuwaharaFilter;
                    break;
                case 14:
                    GPUImageWhiteBalanceFilter gpuImageWhiteBalanceFilter = new GPUImageWhiteBalanceFilter();
                    gpuImageWhiteBalanceFilter.setTemperature(2000f);
                    mFilter = gpuImageWhiteBalanceFilter;
                    break;
                case 15:
                    GPUImageWhiteBalanceFilter balanceFilter = new GPUImageWhiteBalanceFilter();
                    balanceFilter.setTemperature(7000f);
                    mFilter = balanceFilter;
                    break;
                case 16:
                    mFilter = new GPUImageSoftLightBlendFilter();
                    break;
                case 17:
                    mFilter = new GPUImageHueFilter(340f);
                    break;
                case 18:
                    mFilter = new GPUImageGrayscaleFilter();
                    break;
                case 19:
                    GPUImageOpacityFilter opacityFilter = new GPUImageOpacityFilter();
                    opacityFilter.setOpacity(0.2f);
                    mFilter = opacityFilter;
                    break;
                case 20:
                    mFilter = new GPUImageSketchFilter();
                    break;
                case 21:
                    GPUImageEmbossFilter embossFilter = new GPUImageEmbossFilter();
                    embossFilter.setIntensity(.5f);
                    mFilter = embossFilter;
                    break;
                case 22:
                    // A plain GPUImageFilter passes the image through unchanged, so index 22
                    // renders a copy of the source.
                    mFilter = new GPUImageFilter();
                    break;
            }
            // A new GPUImage per call, always fed the original selected_image_bitmap, so each
            // choice replaces the last rather than building on it.
            if (mFilter != null) {
                gpuImage.setFilter(mFilter);
                gpuImage.setImage(selected_image_bitmap);
                mImageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The selected row gets the select_option_bg background. A tap stores the position, renders
     * that filter and rebinds every row so the highlight moves.
     */
    public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.MyViewHolder> {
        ArrayList<Integer> filter_ids_list;

        FiltersAdapter(ArrayList<Integer> filter_ids_list) {
            this.filter_ids_list = filter_ids_list;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public LinearLayout ll_inflate_filter;

            public MyViewHolder(View view) {
                super(view);

                imageView = (ImageView) view.findViewById(R.id.inflate_gpuimage);
                ll_inflate_filter = (LinearLayout) view.findViewById(R.id.ll_inflate_filter);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_filters, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                if (selected_filter_pos == position) {
                    holder.ll_inflate_filter.setBackgroundResource(R.drawable.select_option_bg);
                } else {
                    holder.ll_inflate_filter.setBackgroundResource(R.drawable.sticker_bg);
                }
                Glide.with(getApplicationContext()).load(filter_ids_list.get(position))
                        .into(holder.imageView);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            selected_filter_pos = position;
                            setFilterToView1(position);
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return filter_ids_list.size();
        }
    }

    /**
     * Uses the same row layout and highlight as FiltersAdapter, through the same
     * selected_filter_pos field. A tap only moves the highlight.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.MyViewHolder> {
        ArrayList<Integer> frame_ids_list;

        FrameAdapter(ArrayList<Integer> frame_ids_list) {
            this.frame_ids_list = frame_ids_list;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public LinearLayout ll_inflate_frame;

            public MyViewHolder(View view) {
                super(view);

                imageView = (ImageView) view.findViewById(R.id.inflate_gpuimage);
                ll_inflate_frame = (LinearLayout) view.findViewById(R.id.ll_inflate_filter);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_filters, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                if (selected_filter_pos == position) {
                    holder.ll_inflate_frame.setBackgroundResource(R.drawable.select_option_bg);
                } else {
                    holder.ll_inflate_frame.setBackgroundResource(R.drawable.sticker_bg);
                }

                Glide.with(getApplicationContext()).load(frame_ids_list.get(position))
                        .into(holder.imageView);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            selected_filter_pos = position;
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return frame_ids_list.size();
        }
    }

    /**
     * Rows are drawable resource ids. A tap stores that drawable in hairDrawable for the colour
     * preview and, on the first tap, shows the interstitial.
     */
    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
        ArrayList<Integer> stiker_ids_list;

        StickerAdapter(ArrayList<Integer> stiker_ids_list) {
            this.stiker_ids_list = stiker_ids_list;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public LinearLayout ll_inflate_frame;

            public MyViewHolder(View view) {
                super(view);

                imageView = (ImageView) view.findViewById(R.id.inflate_gpuimage);
                ll_inflate_frame = (LinearLayout) view.findViewById(R.id.ll_inflate_filter);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_filters, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                if (selected_filter_pos == position) {
                    holder.ll_inflate_frame.setBackgroundResource(R.drawable.select_option_bg);
                } else {
                    holder.ll_inflate_frame.setBackgroundResource(R.drawable.sticker_bg);
                }


                Glide.with(getApplicationContext()).load(stiker_ids_list.get(position))
                        .into(holder.imageView);

                holder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            selected_filter_pos = position;
                            hairDrawable = getResources().getDrawable(stiker_ids_list.get(position));
                            notifyDataSetChanged();
                            if (!isStikerAdded) {
                                isStikerAdded = true;
                                interstitial.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return stiker_ids_list.size();
        }
    }

    /**
     * Always 65 rows, mapped to hairstyle/h_1.png through h_65.png, with row i showing h_(i+1). A
     * tap adds that PNG as a non-text sticker named by its bare file name, which the colour picker
     * later joins back to "hairstyle/".
     */
    public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.MyViewHolder> {
        int stId = 0;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView imgSticker;
            public LinearLayout ll_inflate_frame;

            public MyViewHolder(View view) {
                super(view);

                imgSticker = (ImageView) view.findViewById(R.id.inflate_gpuimage);
                ll_inflate_frame = (LinearLayout) view.findViewById(R.id.ll_inflate_filter);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_filters, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int i) {

            final int image_pos = i + 1;
            Glide.with(EditPhotoActivity.this).load(Uri.parse("file:///android_asset/hairstyle/h_" + image_pos + ".png")).into(holder.imgSticker);


            holder.imgSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        stickerView1.setVisibility(View.VISIBLE);
                        stickerView1.setWaterMark(getBitmapFromAsset(EditPhotoActivity.this, "hairstyle/h_" + image_pos + ".png"), "h_" + image_pos+".png", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return 65;
        }
    }




    /**
     * Entry 0 means the default typeface, and every other entry is an asset font name passed to
     * CommonFunctions.getFontFromAssets. Each row previews in its own font, and a tap applies that
     * font to edt_add_text, which TextTagDone later snapshots.
     */
    public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.MyViewHolder> {

        private ArrayList<String> fontList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_font_style;

            public MyViewHolder(View view) {
                super(view);

                tv_font_style = (TextView) view.findViewById(R.id.tv_font_style);
            }
        }

        public FontsAdapter(ArrayList<String> fontList) {
            this.fontList = fontList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_font_style, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final String font_stle = fontList.get(position);

            if (position == 0) {
                holder.tv_font_style.setTypeface(null, Typeface.NORMAL);
            } else {
                holder.tv_font_style.setTypeface(CommonFunctions.getFontFromAssets(getApplicationContext(), font_stle));
            }

            holder.tv_font_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (position == 0) {
                            edt_add_text.setTypeface(null, Typeface.NORMAL);
                        } else {
                            edt_add_text.setTypeface(CommonFunctions.getFontFromAssets(getApplicationContext(), font_stle));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return fontList.size();
        }
    }
}
