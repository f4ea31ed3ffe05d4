// Stand-in for the Microsoft Authentication Library (see PublicClientApplication): a sign-in's result.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();
}
