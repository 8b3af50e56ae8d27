/*
 * Unchecked exception that carries an integer error code, read through getCode, along with the
 * usual message and cause, so callers need not declare it in throws clauses.
 */
package com.valvalio.sysmanm.j2eetion.exceptions;

public class SysException extends RuntimeException {

    private static final long serialVersionUID = 3347977043564170103L;

    /**
     * Keeps 10000 for the three constructors that take no errorCode; the other three overwrite it
     * after super runs.
     */
    private int errorCode = 10000;

    public SysException(String s) {
        super(s);
    }

    public SysException(Throwable throwable) {
        super(throwable);
    }

    public SysException(int errorCode, String s) {
        super(s);

        this.errorCode = errorCode;
    }

    public SysException(int errorCode, Throwable throwable) {
        super(throwable);

        this.errorCode = errorCode;
    }

    public SysException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public SysException(int errorCode, String s, Throwable throwable) {
        super(s, throwable);

        this.errorCode = errorCode;
    }

    /**
     * @return the errorCode
     */
    public int getCode() {
        return errorCode;
    }
}
