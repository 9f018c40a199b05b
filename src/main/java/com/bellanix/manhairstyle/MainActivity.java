/*
 * Home screen: a tap on the pick button opens the system gallery with ACTION_PICK on external
 * images. When the pick comes back OK with a Uri, that Uri goes to CropActivity with realPath
 * false, so the crop screen reads it as a Parcelable Uri rather than a file path.
 */
package com.bellanix.manhairstyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Home screen: picks a photo from the gallery and hands it to CropActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties the gallery's answer to this screen's request; results carrying any
     * other code are ignored.
     */
    protected static final int SELECT_FILE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.img_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery, SELECT_FILE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or no Uri, starts nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_FILE && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("uri", data.getData());
            intent.putExtra("realPath", false);
            startActivity(intent);
        }
    }
}
