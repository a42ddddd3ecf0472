/*
 * Shows one chat image page and saves it to the gallery. loadImage reads the ImageInfo from the
 * arguments and builds two per-user, per-dialog file paths. It then picks a source: the stored
 * original if it is on disk, otherwise the thumbnail file or else the remote preview, either one
 * followed by a delayed download of the original, which ImageBitmapLoader decodes once it is
 * renamed into place. All callbacks share the base-class views and the loaded flag, and failures
 * show a text chosen by showErrorText. saveImage decrypts localFilePath into a new file, gives it
 * an extension and adds it to the gallery.
 */
package com.yy.imui.image;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.chat4.IMApi;
import app.chat4.ObjectStorageApi;
import app.codes.LookupTables;
import com.nicky.litefiledownloader.annotation.ExecuteMode;
import com.nicky.litefiledownloader.annotation.ThreadMode;
import com.yy.comm.utils.AudioFileUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.DownloaderManager;
import com.yy.comm.utils.FileUtil;
import com.yy.imui.R;
import com.yy.imui.message.bean.LMessage;
import app.download.DownloadInfo;
import app.image.ImageLoader;
import app.image.ImageUtils;
import app.imagebrowser.ImageInfo;
import com.yy.comm.ui.imagebrowse.ImageBrowseFragment;
import com.trello.rxlifecycle3.android.FragmentEvent;
import app.imagecache.ImageLoadParams;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.session.AppSession;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

public class ImageFragment extends ImageBrowseFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Local cache path derived from remoteUrl; the remote preview load uses it as its path.
     */
    public String originalUrl;
    /**
     * Path of the encrypted original, derived from originalKey. It is the download target (through
     * a temp file) and the source for saveImage and ImageBitmapLoader.
     */
    public String localFilePath;
    /**
     * Resolved from originalKey just before the download starts.
     */
    public String downloadUrl;
    /**
     * Taken from the arguments or filled in later by an asynchronous lookup; while it is null,
     * showErrorText picks the expired text.
     */
    public LMessage message;
    public ImageInfo imageItem;

    @Override
    public final void saveImage() {
        // Random name with no extension yet; the extension is chosen after decryption, from the
        // decrypted content.
        String fileName = AudioFileUtils.getDirPath(10)
                + UUID.randomUUID();
        AudioFileUtils.decryptFile(localFilePath, fileName, imageItem.encryptKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(success -> {
            // Decryption finishes asynchronously; once the fragment is detached, getString and
            // getActivity can no longer be used.
            if (!isAdded()) {
                return;
            }
            if (success) {
                // Normalises the type to a dotted suffix, e.g. "png" becomes ".png", ".gif" stays
                // ".gif", and an empty result falls back to ".jpg".
                String suffix = ImageUtils.getImageType(fileName);
                if (TextUtils.isEmpty(suffix)) {
                    suffix = ".jpg";
                } else if (!suffix.startsWith(".")) {
                    suffix = "." + suffix;
                }
                String dstPath = LookupTables.concatStrings(fileName, suffix);
                File src_file = new File(fileName);
                if (src_file.exists()) {
                    // The decrypted file is moved to its extension-bearing name, which is the path
                    // handed to the gallery.
                    src_file.renameTo(new File(dstPath));
                }
                FileUtil.saveToGallery(getActivity(), new File(dstPath));

                Toast.makeText(getActivity(), getString(R.string.SaveSuccess),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.SaveFail),
                        Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public final void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing loads and all the path fields stay null.
        if (bundle == null) return;
        imageItem = bundle.getParcelable("image");
        message = bundle.getParcelable("message");
        if (message == null) {
            // The lookup is asynchronous, so message can still be null when a load fails shortly
            // after.
            IMApi.IMApiHolder.instance.db.loadUserFlow(imageItem.localMsgId).subscribe(new MsgDispatcher<>(localMsg -> message = (LMessage) localMsg));
        }
        if (imageItem != null && imageItem.thumbRect != null) {
            // Gives the SmoothImageView the thumbnail bounds for its transition; ImageBitmapLoader
            // clears them once the full image is shown.
            photoView.setThumbRect(imageItem.thumbRect);
        }
        // Uses uid 0 when no user is signed in; the same uid, dialog and kind inputs always give
        // the same path, so earlier files are found again.
        originalUrl = AudioFileUtils.getFilePath(
                AppSession.currentUser != null ? AppSession.currentUser.uid : 0, imageItem.dialogId, 4, imageItem.remoteUrl);

        localFilePath = AudioFileUtils.getFilePath(
                AppSession.currentUser != null ? AppSession.currentUser.uid : 0, imageItem.dialogId, 3, imageItem.originalKey);

        String gifPath = null;
        if (!TextUtils.isEmpty(gifPath)) {
            ImageLoader.loadWithOptimized(gifPath, photoView,
                    new ImageLoader.ImageLoadCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            if (isLargeBitmap(bitmap)) {
                                photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                            }
                            expiredLayout.setVisibility(View.GONE);
                            imageItem.isLoaded = true;
                            photoView.postDelayed(new ShowPlaceholderRunnableB(ImageFragment.this), 500);
                        }

                        @Override
                        public void onLoadFailed() {
                            expiredLayout.setVisibility(View.VISIBLE);
                            showErrorText(ImageFragment.this);
                            photoView.setVisibility(View.GONE);
                            rootView.setBackgroundColor(Color.BLACK);
                            imageItem.isLoaded = true;
                        }

                        @Override
                        public void onLoadCleared() {
                        }
                    });
        } else if (FileUtil.isFileExists(localFilePath)) {
            // Branch for an original already on disk: the stored file is decoded with the image's
            // encryptKey.
            ImageLoadParams params = new ImageLoadParams();
            params.localPath = localFilePath;
            params.cipherKey = imageItem.encryptKey;
            ImageLoader.loadTransformed(params, photoView, 0, 0, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // Large bitmaps go to a software layer, because hardware rendering limits the
                    // size of a drawable bitmap.
                    if (isLargeBitmap(bitmap)) {
                        photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                    expiredLayout.setVisibility(View.GONE);
                    imageItem.isLoaded = true;
                    // After 500 ms, ShowPlaceholderRunnableC reveals the view-original button if
                    // this image is not the original.
                    photoView.postDelayed(new ShowPlaceholderRunnableC(ImageFragment.this), 500);
                }

                @Override
                public void onLoadFailed() {
                    // Deletes the file that failed to decode, so the next open skips this branch
                    // and downloads again.
                    FileUtil.deleteFile(localFilePath);
                    expiredLayout.setVisibility(View.VISIBLE);
                    showErrorText(ImageFragment.this);
                    photoView.setVisibility(View.GONE);
                    rootView.setBackgroundColor(Color.BLACK);
                    imageItem.isLoaded = true;
                }

                @Override
                public void onLoadCleared() {

                }
            });

        } else {
            if (FileUtil.isFileExists(imageItem.thumbUrl)) {
                // The thumbnail is shown until the original, downloaded below, replaces it.
                ImageLoader.loadImage(imageItem.thumbUrl, photoView, 0, false);
            } else {
                // remoteUrl is a key that fileAccess turns into a fetchable URL; originalUrl
                // serves as the local path for the same load.
                String remote = IMApi.IMApiHolder.instance.fileAccess.getConversationUrl(imageItem.remoteUrl);
                ImageLoadParams params = new ImageLoadParams();
                params.localPath = originalUrl;
                params.cipherKey = imageItem.encryptKey;
                params.remoteUrl = remote;
                ImageLoader.loadTransformed(params, photoView, 0, 0, new ImageLoader.ImageLoadCallback() {
                    // Nothing is done on success; the preview stays until the downloaded original
                    // replaces it.
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadFailed() {
                        expiredLayout.setVisibility(View.VISIBLE);
                        showErrorText(ImageFragment.this);
                        photoView.setVisibility(View.GONE);
                        rootView.setBackgroundColor(Color.BLACK);
                        imageItem.isLoaded = true;
                    }

                    @Override
                    public void onLoadCleared() {

                    }
                });
            }
            // The download of the original starts 250 ms after the thumbnail or preview load is
            // issued.
            photoView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ObjectStorageApi storageApi = IMApi.IMApiHolder.instance.fileAccess;
                    downloadUrl = storageApi.getConversationUrl(imageItem.originalKey);
                    // Downloading into a separate temp path keeps a partial file away from
                    // localFilePath, which the on-disk branch treats as complete.
                    String tmpFilePath = localFilePath + "temp";
                    DownloaderManager.SingletonHolder.instance.download(downloadUrl, tmpFilePath, new DownloaderManager.SampleDownLoadListener() {
                        @ExecuteMode(threadMode = ThreadMode.MAIN)
                        @Override
                        public void onStart(DownloadInfo task) {
                            // Runs on the main thread, as requested by ExecuteMode, because it
                            // changes views.
                            progressBar.setVisibility(View.VISIBLE);
                            expiredLayout.setVisibility(View.GONE);
                            // intercept gesture
                            rootView.setIntercept(true);
                        }

                        @ExecuteMode(threadMode = ThreadMode.MAIN)
                        @Override
                        public void onFailed(DownloadInfo task, Exception e) {
                            // The temp file is removed before the activity check, so it is
                            // cleaned up even when the screen is gone.
                            FileUtil.deleteFile(tmpFilePath);
                            // Skips view updates once the host activity is missing, finishing
                            // or destroyed.
                            if (null == getActivity() || getActivity().isFinishing() || getActivity().isDestroyed()) {
                                return;
                            }
                            photoView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            expiredLayout.setVisibility(View.VISIBLE);
                            showErrorText(ImageFragment.this);
                            imageItem.isLoaded = true;
                        }

                        @Override
                        public void onProgress(DownloadInfo task, long progress, long max) {

                        }

                        @ExecuteMode(threadMode = ThreadMode.MAIN)
                        @Override
                        public void onFinished(DownloadInfo task) {
                            // If no temp file exists, the rename is skipped and decoding still
                            // goes ahead from localFilePath.
                            if (FileUtil.isFileExists(tmpFilePath)) {
                                File tmpFile = new File(tmpFilePath);
                                boolean success = tmpFile.renameTo(new File(localFilePath));
                                // If the rename fails, the temp file is deleted and no decode
                                // follows; the progress bar stays as it is.
                                if (!success) {
                                    FileUtil.deleteFile(tmpFilePath);
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                            }
                            // Two ImageBitmapLoader instances are used. The source does a
                            // blocking Glide decode on a new thread, and the consumer shows
                            // the result on the main thread. The chain is bound to
                            // lifecycleSubject until DESTROY.
                            Observable.create(new ImageBitmapLoader(ImageFragment.this))
                                    .subscribeOn(Schedulers.newThread())
                                    .compose(ImageFragment.this.bindUntilEvent(FragmentEvent.DESTROY))
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(new ImageBitmapLoader(ImageFragment.this)));
                        }
                    });
                }
            }, 250L);
        }
    }

    // messages older than one hour count as expired; otherwise the download failed
    public static void showErrorText(ImageFragment imageFragment) {
        // A null message always gives the expired text. A message sent 30 minutes ago (1,800,000
        // ms, within 3,600,000) gives the download-failed text, and one sent 2 hours ago gives the
        // expired text.
        if (imageFragment.message != null && System.currentTimeMillis() - imageFragment.message.msgSendTime <= 3600 * 1000L) {
            imageFragment.expiredTipView.setText(R.string.ChatFileImageDownloadFail);
        } else {
            imageFragment.expiredTipView.setText(R.string.ChatFileImageExpired);
        }
    }
}
