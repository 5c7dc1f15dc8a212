package com.uc.galleryvault.PatternClass;

/**
 * A pattern-lock grid of rows by columns, where every cell can be addressed either by its (x,y)
 * coordinates or as an element of type T.
 */
public interface Manager<T> {

    /**
     * Checks if element given by its (x,y) cell coordinates is the part of the current pattern.
     */
    boolean isDrawn(int x, int y);

    /**
     * Checks if given element is a part of the current pattern.
     */
    boolean isDrawn(T element);

    /**
     * Returns element withing (x,y) cell coordinates from the grid.
     */
    T get(int x, int y);

    /**
     * Clears the drawing in the UI.
     */
    void clearDrawing();

    /**
     * Clears the pattern.
     */
    void clear();

    /**
     * Marks cell withing the given (x,y) coordinates of the grid as a part of the pattern.
     */
    void draw(int x, int y, boolean isDrawn);

    /**
     * Marks given element of the grid as a part of the pattern.
     */
    void draw(T element, boolean isDrawn);

    /**
     * Returns the count of rows in the pattern grid.
     */
    int getRowCount();

    /**
     * Returns the count of columns in the pattern grid.
     */
    int getColumnCount();

    /**
     * Returns the grid size.
     */
    int getSize();
}
