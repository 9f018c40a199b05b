package com.bellanix.manhairstyle;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picked photo under a crop frame. "realPath" true means "uri" is a file path String,
 * false that it is a Uri. Done writes the cropped part to the cache folder and opens the editor.
 */
public class CropActivity extends AppCompatActivity {
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        Uri uri;
        if (getIntent().getBooleanExtra("realPath", false)) {
            uri = Uri.fromFile(new File(getIntent().getStringExtra("uri")));
        } else {
            uri = getIntent().getParcelableExtra("uri");
        }
        cropImageView.setImageBitmap(Utils.decodeSampledBitmapFromUri(this, uri, Utils.getMaxSize()));

        findViewById(R.id.img_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    File file = new File(getCacheDir(), "cropped.jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    cropImageView.getCroppedBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    startActivity(EditPhotoActivity.createIntent(CropActivity.this, Uri.fromFile(file)));
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
