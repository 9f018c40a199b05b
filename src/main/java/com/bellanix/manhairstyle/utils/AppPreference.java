/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.bellanix.manhairstyle.utils;

public class AppPreference {
}
