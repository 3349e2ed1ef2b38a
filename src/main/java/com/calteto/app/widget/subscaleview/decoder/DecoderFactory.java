/*
 * Declares a factory whose make returns a T and may fail with access or instantiation exceptions.
 */
package com.calteto.app.widget.subscaleview.decoder;

public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException;
}
