package com.zalrevo.ego.utilities;

/**
 * Valores comunes de la aplicacion
 */
public class Utilities {

    /**
     * Margenes (top, bottom, left, right) con los que se muestran los dialogos
     */
    public static final int STANDARD_DIALOG_SIZE_TOP = 20;
    public static final int STANDARD_DIALOG_SIZE_BOTTOM = 20;
    public static final int STANDARD_DIALOG_SIZE_LEFT = 10;
    public static final int STANDARD_DIALOG_SIZE_RIGHT = 10;
}
