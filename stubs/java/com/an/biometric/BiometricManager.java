// Stand-in for the biometric-auth library's BiometricManager. A fingerprint sensor is a device, not
// rebuilt here: this stand-in finds no enrolled sensor and reports so to the callback.
package com.an.biometric;

import android.content.Context;

/**
 * In this stub, authenticate only reports onBiometricAuthenticationNotAvailable and
 * cancelAuthentication does nothing. The library instead shows a prompt with the builder's texts
 * and reports its outcome.
 */
public class BiometricManager {
    private final Context context;

    private BiometricManager(BiometricBuilder builder) {
        this.context = builder.context;
    }

    public void authenticate(BiometricCallback callback) {
        callback.onBiometricAuthenticationNotAvailable();
    }

    public void cancelAuthentication() {
    }

    public static class BiometricBuilder {
        private final Context context;
        private String title, subtitle, description, negativeButtonText;

        public BiometricBuilder(Context context) {
            this.context = context;
        }

        public BiometricBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public BiometricBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public BiometricBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public BiometricBuilder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public BiometricManager build() {
            return new BiometricManager(this);
        }
    }
}
