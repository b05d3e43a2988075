/*
 * Declares a single int constant, DEFAULT_VALUE, equal to zero.
 */
package app.sollario.constants;

import app.base.BaseComponent;

public final class ResultConstants extends BaseComponent {
    public final static int DEFAULT_VALUE = 0;
}
