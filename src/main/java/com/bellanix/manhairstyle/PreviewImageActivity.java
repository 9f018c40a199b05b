/*
 * Decodes the app-private file "myImage" into the preview ImageView once, at creation. If the file
 * is missing, openFileInput throws a FileNotFoundException, which is an IOException, so it is
 * caught and printed and the view stays empty.
 */
package com.bellanix.manhairstyle;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the edited image that the editor's done button wrote to the private file "myImage".
 */
public class PreviewImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        try {
            InputStream in = openFileInput("myImage");
            ((ImageView) findViewById(R.id.img_preview)).setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
