// Stand-in for the Android Image Cropper library's CropImageView (com.theartofdev.edmodo.cropper): an
// ImageView whose getCroppedImage() returns its bitmap cut to the crop window, the whole image until a
// crop rectangle is set.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        cropRect = null;
        super.setImageBitmap(bitmap);
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect == null) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }
}
