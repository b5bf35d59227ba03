/*
 * Exception type that carries only a message, handed unchanged to e_2.
 */
package app.base;

import n7.e_2;

public class AppException extends e_2 {

    public AppException(String str) {
        super(str);
    }
}
