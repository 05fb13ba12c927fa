package br.com.misavo.thecrimsrio;

import android.content.Intent;

import br.com.misavo.thecrimsrio.login.LoginActivity;
import br.com.misavo.thecrimsrio.splash.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppHost {

    @Test
    public void splashChecksVersionAndRoundThenOpensLogin() {
        SplashActivity splash = launch(SplashActivity.class, new Intent(app, SplashActivity.class));
        Intent next = nextActivity(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.requests().contains("GET /avc/"));
        assertTrue(server.requests().contains("GET /round/"));
        assertTrue(splash.isFinishing());
    }
}
