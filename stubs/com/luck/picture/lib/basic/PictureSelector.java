/* Stand-in for PictureSelector (com.luck.picture.lib, not served): picks images with the system picker (Android's
 * GetContent / GetMultipleContents) and hands them back as LocalMedia files. */
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** {@code PictureSelector.create(activity).openGallery(ofImage()).setMaxSelectNum(1).forResult(listener)}. */
public final class PictureSelector {
    private final FragmentActivity mActivity;
    private String mMimeType = "image/*";
    private int mMaxSelectNum = 1;

    private PictureSelector(FragmentActivity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("PictureSelector needs a FragmentActivity: " + activity);
        }
        return new PictureSelector((FragmentActivity) activity);
    }

    public PictureSelector openGallery(int mimeType) {
        mMimeType = SelectMimeType.filter(mimeType);
        return this;
    }

    /** The system picker draws its own thumbnails and needs no engine; accepted for callers set up for the library's own gallery. */
    public PictureSelector setImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelector setMaxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /** Videos are not offered when the gallery is opened for images; 0 keeps it that way. */
    public PictureSelector setMaxVideoSelectNum(int maxVideoSelectNum) {
        if (maxVideoSelectNum > 0 && mMimeType.startsWith("image")) {
            mMimeType = "*/*";
        }
        return this;
    }

    /** Opens the picker; the listener gets the picked files (at most the max number) or onCancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        PickFragment fragment = new PickFragment();
        fragment.mMimeType = mMimeType;
        fragment.mMax = mMaxSelectNum;
        fragment.mListener = listener;
        mActivity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Launches the picker once, copies the picked files to the cache off the main thread, answers and leaves. */
    public static final class PickFragment extends Fragment {
        String mMimeType;
        int mMax;
        OnResultCallbackListener<LocalMedia> mListener;
        private boolean mLaunched;
        private final ActivityResultLauncher<String> mOne = registerForActivityResult(
                new ActivityResultContracts.GetContent(), uri -> onPicked(uri == null ? null : Collections.singletonList(uri)));
        private final ActivityResultLauncher<String> mMany = registerForActivityResult(
                new ActivityResultContracts.GetMultipleContents(), this::onPicked);

        @Override
        public void onStart() {
            super.onStart();
            if (mListener == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (!mLaunched) {
                mLaunched = true;
                (mMax > 1 ? mMany : mOne).launch(mMimeType);
            }
        }

        private void onPicked(List<Uri> uris) {
            Context context = requireContext().getApplicationContext();
            OnResultCallbackListener<LocalMedia> listener = mListener;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (uris == null || uris.isEmpty()) {
                listener.onCancel();
                return;
            }
            // PictureSelector's own gallery stops the user from choosing more than the max number,
            // but the system picker sets no limit, so this stub keeps only the first picks and
            // silently drops the rest; a max of 0 or less still keeps one.
            List<Uri> picked = uris.subList(0, Math.min(uris.size(), Math.max(1, mMax)));
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                ArrayList<LocalMedia> result = new ArrayList<>();
                try {
                    for (Uri uri : picked) {
                        result.add(copy(context, uri));
                    }
                } catch (IOException e) {
                    main.post(listener::onCancel);
                    return;
                }
                main.post(() -> listener.onResult(result));
            }, "PictureSelector").start();
        }

        private static LocalMedia copy(Context context, Uri uri) throws IOException {
            File dir = new File(context.getCacheDir(), "picture_selector");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            String name = null;
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
            if (name == null) {
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
                name = Math.abs(uri.hashCode()) + (extension != null ? "." + extension : "");
            }
            File file = new File(dir, System.currentTimeMillis() + "_" + name);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("cannot open " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            return new LocalMedia(file.getAbsolutePath(), name, bounds.outWidth, bounds.outHeight);
        }
    }
}
