/*
 * Reads the terms-of-use and privacy-policy URLs from string resources once, when the class is
 * first loaded, and serves them through getters. Because the static block calls
 * App.Companion.getContext(), the application context must already be available before anything
 * touches this class.
 */
package app.config;

import com.space.rocket.lotus.R;
import com.valnevex.guard.app.App;

import org.jetbrains.annotations.NotNull;

public final class LegalUrls {
    @NotNull
    public static final LegalUrls instance = new LegalUrls();
    @NotNull
    public static final String privacyUrl;
    @NotNull
    public static final String termsUrl;

    static {
        // Both values are resolved in this static block, so a locale change after class load does
        // not refresh them.
        termsUrl = App.Companion.getContext().getString(R.string.term_of_use_url);
        privacyUrl = App.Companion.getContext().getString(R.string.privacy_policy_url);
    }

    @NotNull
    public final String getPrivacyUrl() {
        return privacyUrl;
    }

    @NotNull
    public final String getTermsUrl() {
        return termsUrl;
    }
}
