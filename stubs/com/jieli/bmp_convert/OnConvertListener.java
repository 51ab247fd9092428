// Stand-in for the Jieli image converter (no registry serves it): conversion result.
package com.jieli.bmp_convert;

public interface OnConvertListener {
    void onStart(String inPath);

    void onStop(boolean isOk, String outPath);
}
