// Stand-in for the Microsoft Authentication Library's MsalServiceException (see PublicClientApplication).
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {
    public MsalServiceException(String message) {
        super(message);
    }
}
