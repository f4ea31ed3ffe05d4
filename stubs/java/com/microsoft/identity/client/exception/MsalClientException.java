// Stand-in for the Microsoft Authentication Library's MsalClientException (see PublicClientApplication).
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {
    public MsalClientException(String message) {
        super(message);
    }
}
