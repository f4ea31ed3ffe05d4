// Stand-in for the Microsoft Authentication Library (com.microsoft.identity.client): a sign-in
// service is not rebuilt here, see PublicClientApplication.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) {
        super(message);
    }
}
