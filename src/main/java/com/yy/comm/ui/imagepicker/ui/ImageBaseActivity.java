package com.yy.comm.ui.imagepicker.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the image picker's screens (grid and preview); ImageQuery reads the media store
 * through it.
 */
public abstract class ImageBaseActivity extends AppCompatActivity {
}
