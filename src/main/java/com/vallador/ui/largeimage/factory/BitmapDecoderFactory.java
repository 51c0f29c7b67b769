/*
 * Supplies a BitmapRegionDecoder on demand through made(), which may throw IOException.
 */
package com.vallador.ui.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {

    BitmapRegionDecoder  made() throws IOException;
}
