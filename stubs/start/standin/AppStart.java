// The start (README): stands in for the device that would launch the app. Runs the server stand-in,
// points the app at it (ea.server) and runs the app under Robolectric from its launcher activity.
package standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.games.ea.Base.BaseApp;
import com.games.ea.Lounch.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part only: starts BaseApp and SplashActivity, follows each activity the app starts and
 * prints each screen it reaches: the activity's name and the texts of its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("ea.port", 0));
        System.setProperty("ea.server", server.origin());
        System.out.println("ea.server=" + server.origin());
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            print(activity);
            Intent next;
            while (true) {
                // Only one second of looper time passes per round, so an activity started later
                // than that ends the loop, where a device would keep waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The previous activity stays resumed and intent flags are ignored, unlike
                // Android, which pauses it and applies the flags.
                activity = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                print(activity);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
