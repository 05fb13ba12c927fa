/*
 * Logs in as a returning user and waits up to ten seconds for an Answers log entry whose message
 * is exactly the feed screen view.
 */
package br.com.misavo.thecrimsrio;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends AppHost {

    @Test
    public void newsScreenViewReachesAnswers() {
        loginToMain();
        waitFor("the feed screen view in Answers", () -> ShadowLog.getLogsForTag("Answers").stream()
                .anyMatch(log -> log.msg.equals("content view: Feed screen")));
    }
}
