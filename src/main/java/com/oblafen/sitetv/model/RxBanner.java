/*
 * Declares an empty class with no fields or methods.
 */
package com.oblafen.sitetv.model;

public class RxBanner {
}
