// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: starts the system picker or camera and hands the result back as a file.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A gallery pick copies the chosen image into the out file (or, when the out Uri is not a file, into
 * a new file in the app's cache dir); a capture lets the camera write the out file. Either way
 * takeSuccess gets a TImage whose original path is that file. This stand-in neither crops nor
 * compresses.
 *
 * From API 24 the camera is given the out file through a FileProvider with the authority
 * "PACKAGE.fileprovider", which the manifest must declare; without it the capture fails.
 */
public class TakePhotoImpl implements TakePhoto {

    /** Activity request codes (kept within the 16 bits FragmentActivity allows). */
    private static final int REQUEST_PICK_FROM_GALLERY = 0x7A01;
    private static final int REQUEST_PICK_FROM_CAPTURE = 0x7A02;

    private static final String KEY_OUT_URI = "com.jph.takephoto.outUri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // Nothing to set: this stand-in never compresses (the callers turn compression off).
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        // Nothing to set: this stand-in has no gallery of its own and always uses the system picker.
    }

    /**
     * The crop options are ignored and the picked image is copied whole, unlike TakePhoto, which
     * crops it to these options.
     */
    @Override
    public void onPickFromGalleryWithCrop(Uri outUri, CropOptions options) {
        this.outUri = outUri;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromCapture(Uri outUri) {
        this.outUri = outUri;
        File file = outFile();
        if (file == null) {
            listener.takeFail(TResult.of(null), "no file to save the photo in");
            return;
        }
        Uri target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            } catch (RuntimeException e) {
                // No provider declared for this authority, or the file lies outside its paths.
                listener.takeFail(TResult.of(null), "cannot share the photo file with the camera: " + e.getMessage());
                return;
            }
        } else {
            target = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, REQUEST_PICK_FROM_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_FROM_GALLERY && requestCode != REQUEST_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(TResult.of(null), "result code " + resultCode);
            return;
        }
        if (requestCode == REQUEST_PICK_FROM_GALLERY) {
            Uri picked = data == null ? null : data.getData();
            if (picked == null) {
                listener.takeFail(TResult.of(null), "no image was picked");
                return;
            }
            File file = outFile();
            if (file == null) {
                file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
            }
            try {
                copy(picked, file);
            } catch (IOException | SecurityException e) {
                listener.takeFail(TResult.of(null), "cannot copy the picked image: " + e.getMessage());
                return;
            }
            listener.takeSuccess(TResult.of(image(file)));
        } else {
            File file = outFile();
            if (file == null || !file.isFile() || file.length() == 0) {
                listener.takeFail(TResult.of(null), "the camera saved no photo");
                return;
            }
            listener.takeSuccess(TResult.of(image(file)));
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "no app can handle " + intent.getAction());
        }
    }

    /** The file the out Uri names, or null when it names no file. */
    private File outFile() {
        if (outUri == null || !"file".equals(outUri.getScheme()) || outUri.getPath() == null) {
            return null;
        }
        return new File(outUri.getPath());
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(from);
        if (in == null) {
            throw new IOException("cannot open " + from);
        }
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static TImage image(File file) {
        TImage image = new TImage();
        image.setOriginalPath(file.getPath());
        return image;
    }
}
