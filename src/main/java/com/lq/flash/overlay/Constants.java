/*
 * Declares an empty public class with no fields or methods.
 */
package com.lq.flash.overlay;

public class Constants {
}
