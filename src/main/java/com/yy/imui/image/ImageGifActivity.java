/*
 * Shows one GIF or sticker described by intent extras in a full-screen view. onCreate reads the
 * extras and picks a loader: third-party images load from a plain path, with a placeholder for
 * stickers; other images go to Glide as an ImageLoadParams that carries the decryption key. It
 * also observes MessageEvent, so recalling the shown message raises a notice whose confirmation
 * closes the screen. The toolbar's right icon appears only when burn-after-reading is off and
 * opens a Save menu, handled by GifSaveMenuListener and SaveResultConsumer.
 */
package com.yy.imui.image;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import app.base3.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import event.MessageEvent;
import app.image.ImageLoader;
import app.imagecache.ImageLoadParams;
import com.yy.comm.base.dialog.AlertItemDialog;

import java.util.ArrayList;

public class ImageGifActivity extends BaseActivity {
    /**
     * Fallback for localId and dialogId when the extras are absent.
     */
    public static final int DEFAULT_ID = 0;
    public String filePath;
    public String encryptKey;
    /**
     * Read by GifSaveMenuListener, which skips saving when this is true.
     */
    public boolean thirdPartyImage;
    public boolean sticker;
    /**
     * When true, onCreateOptionsMenu adds no right icon, so Save cannot be reached.
     */
    public boolean burnAfterReading;
    public long dialogId;
    /**
     * Compared with recalled messages; with the default 0, only a recall whose localId is 0 in
     * dialog 0 would match.
     */
    public long localId;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_gif);

        setupHeader("", true);

        ImageView imageView = findViewById(R.id.img_gif);

        thirdPartyImage = getIntent().getBooleanExtra("isThirdImg", false);
        sticker = getIntent().getBooleanExtra("isSticker", false);
        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        encryptKey = getIntent().getStringExtra("encryptKey");
        filePath = getIntent().getStringExtra("path");
        localId = getIntent().getLongExtra("localId", DEFAULT_ID);
        dialogId = getIntent().getLongExtra("dialogId", DEFAULT_ID);
        burnAfterReading = getIntent().getBooleanExtra("burnAfterReadingFlag", false);

        // loadImage
        if (thirdPartyImage) {
            if (sticker) {
                // Stickers load from filePath with the default GIF drawable as placeholder.
                ImageLoader.loadPlaceholder(R.drawable.icon_default_gif, imageView, filePath);
            } else {
                ImageLoader.loadImage(filePath, imageView, R.drawable.ic_default_image, false);
            }
        } else {
            // The activity's own images are stored with a key, so the path and the key travel to
            // Glide together in one params object.
            ImageLoadParams params = new ImageLoadParams();
            params.localPath = filePath;
            params.cipherKey = encryptKey;
            ((RequestBuilder) Glide.with(imageView.getContext()).load(params).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(imageView);
        }

        // The observer is bound to this activity's lifecycle, so onDestroy does not remove it.
        LiveEventBus.get(MessageEvent.class).observe(this, bus -> {
            synchronized (this) {
                if (dialogId == bus.dialogId) {
                    int action = bus.type;
                    // action 1: a message was recalled
                    if (1 == action) {
                        LMessage msg = (LMessage) bus.data;
                        if (msg.localId == localId) {
                            // The notice's confirm handler, GifDialogListener, dismisses the alert
                            // and finishes the activity.
                            showDialogWithOptions("", AppUtils.getStringRes(R.string.MsgWasRecalled), AppUtils.getStringRes(R.string.ok), new GifDialogListener(this), false, false);
                        }
                    }
                }
            }
        });

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.toolbar_right_icon) {
            // The menu offers a single Save entry, and the listener matches the choice by this
            // same label text.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(AppUtils.getStringRes(R.string.Save));
            AlertItemDialog menuHelper = new AlertItemDialog(this, strings);
            menuHelper.listener = new GifSaveMenuListener(this);
            menuHelper.show();
        }
        // The base implementation is called for handled ids too.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (!burnAfterReading) {
            getMenuInflater().inflate(R.menu.header_right_btn, menu);
            menu.findItem(R.id.toolbar_right_icon).setIcon(R.drawable.icon_settings_spot);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
