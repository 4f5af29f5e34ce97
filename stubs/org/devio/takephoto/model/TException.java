// Stand-in for the photo-taking library's checked exception (org.devio.takephoto), written from the app's callers.
package org.devio.takephoto.model;

public class TException extends Exception {
    public TException(String message) {
        super(message);
    }
}
