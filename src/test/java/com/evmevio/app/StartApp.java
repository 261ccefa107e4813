/*
 * Walks the app's screens under Robolectric, starting from the launcher activity resolved from the
 * manifest and then following each activity that the previous one started. For each activity it
 * builds and sets it up, lets the main looper settle, and passes its decor view to shot, which
 * renders it to a PNG. If a dialog is still showing, shot renders that dialog as well. The walk
 * ends when an activity starts no further activity.
 */
package com.evmevio.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would (the launcher activity of the manifest) against the stand-in
 * backend and writes a PNG of each screen it reaches to target/screens/. Run it with
 * mvn -B test -Dtest=StartApp (mvn test alone does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent is limited to this app's package, so it can only resolve to one of
        // the app's own activities; resolveActivity gives null when none matches, and the next
        // line then throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Intent next = launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // i numbers the screens so that the file names sort in the order the screens were reached,
        // for example 0-<class name>, then 1-<class name>.
        for (int i = 0; next != null && next.getComponent() != null; i++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, post-create, resume and visible, so the decor view is
            // attached and laid out before it is shot.
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // Twenty rounds of idling the main looper, each followed by a 50 ms sleep, allow about
            // one second for posted work and for backend replies on other threads to reach the UI.
            for (int t = 0; t < 20; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shot(activity.getWindow().getDecorView(), i + "-" + cls.getSimpleName());
            // The latest dialog may be one that was already dismissed, so isShowing keeps a closed
            // dialog out of the shots.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                shot(dialog.getWindow().getDecorView(), i + "-" + cls.getSimpleName() + "-dialog");
            }
            // This takes the next intent the activity started, or null if it started none, which
            // ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void shot(View decor, String name) throws Exception {
        // 720x1280 pixels is the 360x640 dp of the @Config qualifiers at xhdpi's factor of 2, so
        // the layout fills exactly the configured screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // mkdirs creates the folder on the first shot; a later shot with the same name overwrites
        // the earlier file.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out);
    }
}
