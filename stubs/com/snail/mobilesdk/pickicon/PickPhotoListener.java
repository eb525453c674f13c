// Small replacement of the Snail mobile SDK's photo picker: the listener of PhotoPicker.pickIcon.
package com.snail.mobilesdk.pickicon;

public interface PickPhotoListener {

    void onSuccess(String targetPath);

    void onFailed(Exception ex, String reason);

    void onCanceled();
}
