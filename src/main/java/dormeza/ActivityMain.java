/*
 * Runs startup.PackageCheck.check before the activity is set up, then hands the activity to
 * Main.start and shows a small grey 30 by 30 pixel layout.
 */
package dormeza;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class ActivityMain extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        startup.PackageCheck.check(this, "com.example.studioapp");
        super.onCreate(bundle);
        Main.start(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(30, 30));
        layout.setBackgroundColor(0xFF444444);
        setContentView(layout, layout.getLayoutParams());
    }
}
