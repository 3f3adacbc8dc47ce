/*
 * Draws the window's decor view into an ARGB_8888 bitmap of its size; real pixels need
 * Robolectric's NATIVE graphics mode.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.autismerwanda.menyaautism.AppTestBase;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the Android device that hosts the app: Robolectric. Starts the stand-in server,
 * launches MainActivity, prints the texts of its first screen and saves that screen as
 * target/first-screen.png. Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {
    @Test
    public void start() throws Exception {
        System.out.println("API: " + StandInServer.start());
        launch();
        waitFor(() -> true);
        System.out.print(screen());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/first-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/first-screen.png");
    }
}
