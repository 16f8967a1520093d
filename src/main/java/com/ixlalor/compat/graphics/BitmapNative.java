package com.ixlalor.compat.graphics;

/**
 * class {@link Bitmap} from OnePlus ROM
 */
public class BitmapNative {
}
