/*
 * Holds two string constants naming single and multiple pick actions.
 */
package com.uc.galleryvault;

public class Action {
    public static final String ACTION_PICK="luminous.ACTION_PICK";
    public static final String ACTION_MULTIPLE_PICK="luminous.ACTION_MULTIPLE_PICK";
}
