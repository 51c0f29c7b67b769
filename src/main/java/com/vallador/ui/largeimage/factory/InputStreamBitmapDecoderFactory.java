/*
 * Builds a region decoder from the stream given to the constructor, and each made() call reads
 * that same stream with shareable set to false.
 */
package com.vallador.ui.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {

    private InputStream inputStream;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return  BitmapRegionDecoder.newInstance(inputStream, false);
    }
}
