/*
 * Checks that the user-agreement link on the login screen opens a web page with its title and the
 * agreement url.
 */
package com.games.ea.Activity.HomePage;

import android.app.Activity;
import android.webkit.WebView;

import com.games.ea.Activity.Login.LoginActivity;
import com.games.ea.AppTestBase;
import com.games.ea.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserAgreementTest extends AppTestBase {

    /** tvUserAgreement opens WebActivity, which shows the title and loads the url it was given. */
    @Test
    public void agreementShowsItsPage() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tvUserAgreement);
        Activity web = follow(login);
        assertEquals("用户协议", text(web, R.id.tv_title));
        // Only the path suffix is compared, so the test does not depend on the server's host.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/yonghuxieyi.html"));
    }
}
