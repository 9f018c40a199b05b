/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.bellanix.manhairstyle.Fragment;

public class MainCategoryFrame {
}
