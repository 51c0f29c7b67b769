package com.vallador.utils;

/**
 * Animation holder of the drop-down popups. MyShowPopupWindow keeps a field of this type but sets
 * its animation through a window style instead, so nothing is called on it.
 */
public class PopupWindowAnim {
}
