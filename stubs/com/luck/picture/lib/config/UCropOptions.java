// Stand-in for PictureSelector's UCropOptions (the crop screen's options), absent from the served v2.7.3-rc10.
package com.luck.picture.lib.config;

import com.yalantis.ucrop.UCrop;

/** The crop options with the crop screen's defaults. */
public class UCropOptions extends UCrop.Options {
}
