/*
 * Builds a settings menu driven by native code. start saves the activity as the shared context and
 * asks for storage permissions on API 23 and up. Three seconds later a StartupTask loads the
 * native library and calls loadFeatures on a new Main. loadFeatures asks native getFeatures for a
 * list of strings and turns each one into a container or a control inside menu. Each control gets
 * a listener that holds its split entry; when the control is used, the listener calls native
 * Changes with the entry's feature id and a float value.
 */
package dormeza;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.widget.TextView;

import app.typefaces.AnimatedCheckBox;
import app.typefaces.CheckableBox;
import app.typefaces.FloatSliderView;
import app.typefaces.ImageTextButton;
import app.typefaces.IntSliderView;
import app.typefaces.LabeledRowView;
import app.typefaces.Menu;
import app.typefaces.StepperView;
import app.typefaces.ToggleSwitch;

public class Main {
    private boolean enabled = false;

    /**
     * Shared by every Main and read by the menu and panel field initializers, so start must set it
     * before any Main is constructed, which happens in StartupTask.
     */
    private static Context context;

    /**
     * Built when the Main is constructed, with whatever context was set at that moment;
     * loadFeatures and the listeners all add to or restyle this instance.
     */
    final Menu menu = new Menu(context);

    /**
     * Created the same way as menu; only ThemeOnListener touches it, highlighting its content.
     */
    final CheckableBox panel = new CheckableBox(context);

    public static void start(Context context) {
        Main.context = context;

        // Runtime permissions exist from API 23, so below that the request is skipped and only the
        // delayed start runs.
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks for both permissions if either one is denied, with request code 1000. The
            // result isn't awaited: startDelayed runs whether or not the user grants them. The
            // cast assumes context is an Activity, which holds when ActivityMain passes itself.
            if (context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED ||
                    context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                ((Activity) context).requestPermissions(new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 1000);
            }
            startDelayed(context);
        } else {
            startDelayed(context);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper. start is called from onCreate, so
     * StartupTask runs on the main thread 3000 ms later, where adding views is allowed.
     */
    private static void startDelayed(Context context) {
        Handler handler = new Handler();
        handler.postDelayed(new StartupTask(context), 3000L);
    }

    /**
     * Each feature string is split on underscores: field 0 is the type tag, field 1 an index into
     * a container list, later fields depend on the tag. So no field can contain an underscore.
     * Example: "switchSP_0_5_Speed" adds a checkbox labelled Speed to sections[0] that sends
     * feature id 5. Unknown tags are ignored. A missing field or non-numeric index throws, which
     * stops all remaining entries.
     */
    public final void loadFeatures(Context ctx) {
        // Replaces the shared static context; menu and panel keep the context they were built
        // with.
        context = ctx;
        // Each entry has the form type_target_..., split on underscores
        for (String str : getFeatures()) {
            // String.split drops trailing empty fields, so "switchSP_0_5_" yields only three
            // fields and reading strArr[3] throws.
            String[] strArr = str.split("_");

            // Each tag test is its own if, but equals needs an exact match, so at most one branch
            // runs per entry. Field 2 is split on commas: "BLOCK_2_A,B" calls addRow(2,
            // ["A","B"]).
            if (strArr[0].equals("BLOCK")) {
                menu.addRow(Integer.parseInt(strArr[1]), strArr[2].split(","));
            }
            if (strArr[0].equals("category")) {
                // Entries tagged category fill menu.sections, which the SP, text and test tags
                // index. They must come before any entry that refers to their index.
                menu.addSection(Integer.parseInt(strArr[1]), strArr[2]);
            }
            if (strArr[0].equals("window")) {
                // Entries tagged window fill menu.windowBoxes, which the WD tags index.
                menu.addWindowBox(Integer.parseInt(strArr[1]), strArr[2]);
            }
            // Field 1 is parsed as an int and field 2 passed as text, as in the four nesting tags
            // below.
            if (strArr[0].equals("categorySP")) {
                menu.addSectionToSection(Integer.parseInt(strArr[1]), strArr[2]);
            }
            if (strArr[0].equals("categoryWD")) {
                menu.addWindowBoxToWindowBox(Integer.parseInt(strArr[1]), strArr[2]);
            }
            if (strArr[0].equals("windowSP")) {
                menu.addWindowBoxToSection(Integer.parseInt(strArr[1]), strArr[2]);
            }
            if (strArr[0].equals("windowWD")) {
                menu.addSectionToWindowBox(Integer.parseInt(strArr[1]), strArr[2]);
            }
            // BL tags add to menu.columns. Field 2 is the feature id read by the listener, field
            // 3 the label.
            if (strArr[0].equals("switchBL")) {
                ToggleSwitch toggle = new ToggleSwitch(ctx);
                toggle.setText(strArr[3]);
                toggle.setCallback(new BlockSwitchListener(this, strArr));
                // The listener keeps the whole split array and only parses field 2 when the switch
                // is toggled, so a non-numeric feature id loads fine and throws only on use.
                menu.columns.get(Integer.parseInt(strArr[1])).content.addView(toggle);
            }
            if (strArr[0].equals("switchSP")) {
                AnimatedCheckBox checkBox = new AnimatedCheckBox(ctx);
                checkBox.setText(strArr[3]);
                checkBox.setCallback(new CategorySwitchListener(this, strArr));
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(checkBox);
            }
            if (strArr[0].equals("switchWD")) {
                AnimatedCheckBox checkBox = new AnimatedCheckBox(ctx);
                checkBox.setText(strArr[3]);
                checkBox.setCallback(new WindowSwitchListener(this, strArr));
                menu.windowBoxes.get(Integer.parseInt(strArr[1])).buttonRow.addView(checkBox);
            }
            // Unlike the other switches, field 2 is the label and no feature id is read, so this
            // checkbox never calls Changes.
            if (strArr[0].equals("switchTest")) {
                AnimatedCheckBox checkBox = new AnimatedCheckBox(ctx);
                checkBox.setText(strArr[2]);
                checkBox.setCallback(new TestSwitchListener(this));
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(checkBox);
            }
            if (strArr[0].equals("sliderBL")) {
                // Fields 4, 5 and 6 are parsed as ints for the view constructor, so entries with
                // this layout need at least seven fields, e.g. sliderBL_0_7_Size_1_10_5.
                StepperView stepper = new StepperView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                stepper.callback = new BlockSliderListener(this, strArr);
                menu.columns.get(Integer.parseInt(strArr[1])).content.addView(stepper);
            }
            if (strArr[0].equals("slider2BL")) {
                IntSliderView sliderView = new IntSliderView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                // IntSliderView takes its listener through a public field, while StepperView uses
                // callback and FloatSliderView uses setCallback.
                sliderView.listener = new BlockSlider2Listener(this, strArr);
                menu.columns.get(Integer.parseInt(strArr[1])).content.addView(sliderView);
            }
            if (strArr[0].equals("slider2SP")) {
                IntSliderView sliderView = new IntSliderView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                sliderView.listener = new SectionSlider2Listener(this, strArr);
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(sliderView);
            }
            if (strArr[0].equals("slider2FSP")) {
                // Built from int fields like the other sliders, but its listener receives floats
                // and forwards them to Changes unchanged.
                FloatSliderView sliderView = new FloatSliderView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                sliderView.setCallback(new FloatSlider2Listener(this, strArr));
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(sliderView);
            }
            if (strArr[0].equals("sliderSP")) {
                StepperView stepper = new StepperView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                stepper.callback = new SectionSliderListener(this, strArr);
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(stepper);
            }
            if (strArr[0].equals("sliderWD")) {
                StepperView stepper = new StepperView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                stepper.callback = new WindowSliderListener(this, strArr);
                menu.windowBoxes.get(Integer.parseInt(strArr[1])).buttonRow.addView(stepper);
            }
            if (strArr[0].equals("slider2WD")) {
                IntSliderView sliderView = new IntSliderView(ctx, strArr[3], Integer.parseInt(strArr[4]), Integer.parseInt(strArr[5]), Integer.parseInt(strArr[6]));
                sliderView.listener = new WindowSlider2Listener(this, strArr);
                menu.windowBoxes.get(Integer.parseInt(strArr[1])).buttonRow.addView(sliderView);
            }
            if (strArr[0].equals("buttonBL")) {
                LabeledRowView labeledRow = new LabeledRowView(ctx, strArr[3]);
                menu.columns.get(Integer.parseInt(strArr[1])).content.addView(labeledRow);
                labeledRow.setCallback(new BlockButtonListener(this, strArr));
            }
            if (strArr[0].equals("buttonSP")) {
                LabeledRowView labeledRow = new LabeledRowView(ctx, strArr[3]);
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(labeledRow);
                // This listener also gets ctx for its toast and reads field 4 only when pressed,
                // so a buttonSP entry with four fields loads but throws on its first press.
                labeledRow.setCallback(new SectionButtonListener(this, strArr, ctx));
            }
            if (strArr[0].equals("buttonWD")) {
                LabeledRowView labeledRow = new LabeledRowView(ctx, strArr[3]);
                menu.windowBoxes.get(Integer.parseInt(strArr[1])).buttonRow.addView(labeledRow);
                labeledRow.setCallback(new WindowButtonListener(this, strArr));
            }
            if (strArr[0].equals("addBL")) {
                // Fields 3 and 4 are both passed as strings; the listener still takes its feature
                // id from field 2.
                ImageTextButton imageTextButton = new ImageTextButton(ctx, strArr[3], strArr[4]);
                menu.columns.get(Integer.parseInt(strArr[1])).content.addView(imageTextButton);
                imageTextButton.setCallback(new BlockAddListener(this, strArr));
            }
            if (strArr[0].equals("addSP")) {
                ImageTextButton imageTextButton = new ImageTextButton(ctx, strArr[3], strArr[4]);
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(imageTextButton);
                imageTextButton.setCallback(new SectionAddListener(this, strArr));
            }
            if (strArr[0].equals("addWD")) {
                ImageTextButton imageTextButton = new ImageTextButton(ctx, strArr[3], strArr[4]);
                menu.windowBoxes.get(Integer.parseInt(strArr[1])).buttonRow.addView(imageTextButton);
                imageTextButton.setCallback(new WindowAddListener(this, strArr));
            }
            // Field 2 is the displayed text.
            if (strArr[0].equals("text")) {
                TextView textView = new TextView(ctx);
                // setTextSize with a bare float uses scaled pixels, so the text follows the user's
                // font size setting.
                textView.setTextSize(8.0f);
                textView.setTextColor(Color.WHITE);
                textView.setText(strArr[2]);
                textView.setTypeface(Typeface.MONOSPACE);
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(textView);
            }
            // Only field 1 is read; the label is fixed and the checkbox restyles the menu instead
            // of calling Changes.
            if (strArr[0].equals("testBox")) {
                AnimatedCheckBox checkBox = new AnimatedCheckBox(ctx);
                checkBox.setText("СтильCH");
                checkBox.setCallback(new ThemeOnListener(this));
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(checkBox);
            }
            if (strArr[0].equals("testBox1")) {
                AnimatedCheckBox checkBox = new AnimatedCheckBox(ctx);
                checkBox.setText("СтильДжинкс");
                // ThemeToggleListener gets ctx so it can open icon images from the app's assets.
                checkBox.setCallback(new ThemeToggleListener(this, ctx));
                menu.sections.get(Integer.parseInt(strArr[1])).getContent().addView(checkBox);
            }
        }
    }

    /**
     * Implemented in the native library that StartupTask loads first; calling it before
     * System.loadLibrary throws UnsatisfiedLinkError.
     */
    public static native String[] getFeatures();

    /**
     * The single path from every listener to native code: switches send 1 or 0, buttons 0, sliders
     * their current value.
     */
    public static native void Changes(int id, float value);
}
