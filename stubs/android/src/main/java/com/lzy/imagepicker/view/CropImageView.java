// Replacement for ImagePicker's CropImageView, reduced to what the app uses: the crop frame styles.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE,
        CIRCLE
    }
}
