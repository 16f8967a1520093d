package io.galvafen.library.ui;

/**
 * The same toasts and loading dialog as io.galvafen.library.common.UIHelper.
 */
public class UIHelper extends io.galvafen.library.common.UIHelper {
}
