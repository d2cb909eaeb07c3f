// Stand-in for the outside library com.jph.takephoto (TakePhoto), written for this project from its
// callers: picking an image from the gallery or the camera for a screen.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public interface TakePhoto {

    /** Restores a pick in progress (call from the screen's onCreate). */
    void onCreate(Bundle savedInstanceState);

    /** Keeps a pick in progress across the screen being recreated. */
    void onSaveInstanceState(Bundle outState);

    /** Turns the picker's or camera's answer into a call on the TakeResultListener. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** Lets the user choose an image, copied into the file outUri names. */
    void onPickFromGalleryWithCrop(Uri outUri, CropOptions options);

    /** Lets the user take a photo, saved into the file outUri names. */
    void onPickFromCapture(Uri outUri);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
