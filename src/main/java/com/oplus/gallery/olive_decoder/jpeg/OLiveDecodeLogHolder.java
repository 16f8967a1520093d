/*
 * Provides one shared logger for decoder log output.
 */
package com.oplus.gallery.olive_decoder.jpeg;

import java.util.logging.Logger;

public final class OLiveDecodeLogHolder {
    public static final Logger logger = Logger.getLogger("OLIVE.OLiveDecodeImpl");
}
